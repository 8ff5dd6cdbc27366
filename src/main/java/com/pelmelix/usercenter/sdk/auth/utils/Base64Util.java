/*
 * Wraps Android's Base64 with NO_WRAP, which leaves out the line breaks the default flag inserts
 * every 76 characters.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.util.Base64;

/**
 * Standard Base64 text (one line) of bytes, e.g. for "data:image/...;base64," and the H5 device
 * information.
 */
public final class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
