/*
 * Produces lowercase 32-character hex MD5 digests of strings. One method appends a salt and uses
 * an explicit charset, the other uses the platform default charset. Both pad bytes below 0x10 with
 * a leading zero, so each byte gives exactly two characters.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5加密工具类.<br/>
 * <p/>.
 */

public final class Md5Utils {
    public static String md5WithSaltAndCharset(final String input, final String charset, final String salt){
        StringBuilder builder = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            // An unknown charset throws here, before any hex is appended, so the method then
            // returns an empty string.
            messageDigest.update((input+salt).getBytes(charset));

            byte byteData[] = messageDigest.digest();
            for (int i = 0; i < byteData.length; i++) {
                // A byte such as 0x0a becomes 0a instead of a.
                if ((byteData[i] & 0xff) < 0x10) {
                    builder.append("0"
                            + Integer.toHexString((byteData[i] & 0xff)));
                } else {
                    builder.append(Integer.toHexString(byteData[i] & 0xff));
                }
            }
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // 隐藏异常
        }
        return builder.toString();
    }
    public static String md5Hex(final String input){
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() with no argument encodes with the platform default charset.
            messageDigest.update(input.getBytes());
            byte[] md = messageDigest.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < md.length; offset++) {
                i = md[offset];
                // Adding 256 maps a signed byte such as -1 to 255, printed as ff.
                if(i<0) {
                    i+= 256;
                }
                if( i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return result;
    }
}
