/*
 * Stand-in for DeviceSupport of Alibaba's face-liveness SDK (not part of the app): whether its
 * native detector could run on this device. The stand-in detector runs anywhere.
 */
package com.alibaba.security.biometrics.face.auth.util;

import android.os.Build;

public class DeviceSupport {
    public static boolean isSupported() {
        return true;
    }

    public static boolean supportNEON() {
        return true;
    }

    public static boolean isX86() {
        return String.valueOf(Build.CPU_ABI).startsWith("x86");
    }
}
