/*
 * Replacement for StringUtil of Alibaba's face-liveness SDK (not part of the app).
 */
package com.alibaba.security.biometrics.face.auth.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
