/*
 * Forwards to android.util.Log only when the message's priority is at least the stored level and
 * UserCenterConfig.isEnableLog() is true. Otherwise it returns -1. The level starts at Log.ASSERT,
 * above DEBUG, INFO and ERROR, so nothing is written until setLevel lowers it.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.util.Log;

import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;

public final class LogUtils {
    private static int level = Log.ASSERT;

    public static int debug(String tag, String msg) {
        if (level <= Log.DEBUG && UserCenterConfig.isEnableLog()) {
            return Log.d(tag, msg);
        }
        return -1;
    }

    public static int info(String tag, String msg) {
        if (level <= Log.INFO && UserCenterConfig.isEnableLog()) {
            return Log.i(tag, msg);
        }
        return -1;
    }

    public static int error(String tag, String msg) {
        if (level <= Log.ERROR && UserCenterConfig.isEnableLog()) {
            return Log.e(tag, msg);
        }
        return -1;
    }

    /**
     * For example, setLevel(Log.INFO) lets info and error through but keeps debug silent.
     */
    public static void setLevel(int level) {
        LogUtils.level = level;
    }
}
