/*
 * Stand-in for ActivityUtils of Aliyun's number-auth SDK (not part of the app): the carrier's auth
 * page belongs to the carrier SDK, which has no network here, so no page is ever opened.
 */
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;

import com.mobile.auth.gatewayauth.cmcc.CmccTokenHelper;

public class ActivityUtils {
    /** The auth page's activity; there is none here. */
    public static Activity currentActivity() {
        return null;
    }

    public static void openAuthPage(Activity activity, CmccTokenHelper helper, Object pageParam) {
        LogUtils.log("no carrier auth page here");
    }
}
