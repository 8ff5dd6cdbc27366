/*
 * Stand-in for CryptoUtils of Aliyun's number-auth SDK (not part of the app): encrypts a request for
 * the vendor's server (AES with a key made once per process, as Base64 text of the JSON).
 */
package com.mobile.auth.gatewayauth.utils;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static String key;

    public static synchronized String getKey() {
        if (key == null) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            key = hex.toString();
        }
        return key;
    }

    public static String encrypt(Context context, String key, Object request) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] data = cipher.doFinal(JSON.toJSONString(request).getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
