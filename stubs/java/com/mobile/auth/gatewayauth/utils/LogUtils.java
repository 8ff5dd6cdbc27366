/*
 * Replacement for LogUtils of Aliyun's number-auth SDK (not part of the app): writes to android.util.Log.
 */
package com.mobile.auth.gatewayauth.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String msg) {
        Log.d("PhoneNumberAuth", String.valueOf(msg));
    }
}
