/*
 * Encrypts text with AES in CBC mode with PKCS5 padding. The text, key and IV are each converted
 * to UTF-8 bytes and encrypted. The ciphertext is then passed to ByteEncoder.encode to produce the
 * returned string.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes加密
 */
public final class AesUtils {

    public static String encrypt(String data, String key, String iv) {
        String result = null;

        try {
            // Length checks apply to UTF-8 bytes, not characters, so a key containing multi-byte
            // characters needs fewer than 32 characters.
            byte[] bin = encryptBytes(data.getBytes("UTF-8"), key.getBytes("UTF-8"), iv.getBytes("UTF-8"));
            result = ByteEncoder.encode(bin);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("encrypt fail!", e);
        }
        return result;
    }


    private static byte[] encryptBytes(byte[] data, byte[] keyBytes, byte[] keyiv) {
        // A 32-byte key selects AES-256. The IV must be one 16-byte AES block.
        if (keyiv.length != 16) {
            throw new RuntimeException("Invalid AES keyIv length (must be 16 bytes)");
        }
        if (keyBytes.length != 32) {
            throw new RuntimeException("Invalid AES key length (must be 32 bytes)");
        }
        byte[] result = null;
        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(keyiv));
            // PKCS5 padding always adds 1 to 16 bytes. A 20-byte input gives 32 bytes of
            // ciphertext, and an exact 16-byte input also gives 32.
            result = cipher.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException("encrypt fail!", e);
        }

        return result;
    }

}
