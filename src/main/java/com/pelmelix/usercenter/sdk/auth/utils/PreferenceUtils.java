/*
 * Wraps one SharedPreferences file named ucenter_setting. init must run first, since the
 * constructor is what fills the static preferences and editor fields used by putString, getString
 * and clear.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用全局设置工具类.<br/>
 * <p/>
 *
 */

public class PreferenceUtils {

    /**
     * volatile so the double-checked test in init sees a fully built instance.
     */
    private static volatile PreferenceUtils instance = null;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("ucenter_setting", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Only the first call creates the instance, so the Context passed to later calls has no
        // effect.
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils(context);
                }
            }
        }
    }

    /**
     * 获取单例引用
     */
    public static PreferenceUtils getInstance() {
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }

        return instance;
    }

    /**
     * 保存字符类型配置
     */
    public synchronized final void putString(String key, String value) {
        LogUtils.error("UCenter.UCenterSPUtils", key+":"+value);
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        editor.putString(key, value).commit();
    }

    /**
     * 获取字符类型配置
     */
    public static String getString(String key, String defValue) {
        // Reads the static field directly, so before init this throws a NullPointerException
        // rather than the message from getInstance.
        return preferences.getString(key, defValue);
    }

    /**
     * 清除以前所有设置
     */
    public static void clear() {
        editor.clear().commit();
    }
}
