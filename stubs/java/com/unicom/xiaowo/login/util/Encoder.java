/*
 * Replacement for China Unicom's SDK Encoder (not part of the app): bytes as Base64 text.
 */
package com.unicom.xiaowo.login.util;

import android.util.Base64;

public class Encoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
