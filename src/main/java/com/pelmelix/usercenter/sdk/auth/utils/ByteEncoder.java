/*
 * Same encoding as Base64Util.encode. NO_WRAP keeps the output on one line with no newlines.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.util.Base64;

/**
 * Text form of the AES output sent to the server: standard Base64 on one line.
 */
public final class ByteEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
