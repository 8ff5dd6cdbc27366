/*
 * Replacement for DeviceUtils of Aliyun's number-auth SDK (not part of the app).
 */
package com.mobile.auth.gatewayauth.utils;

import android.os.Build;

public class DeviceUtils {
    public static String getDeviceType() {
        return Build.MODEL;
    }
}
