/*
 * Stand-in for Umeng analytics' MobclickAgent, not part of the app: page statistics are not
 * sent anywhere, the calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
