/*
 * Shows toasts against the application context held in UserCenterConfig.app, so an activity
 * context is not needed.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;

public class ToastUtils {

    private static Toast mToast;

    private static void initToast(CharSequence text, int type) {
        return;
    }

    public static void showLong(CharSequence charSequence) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(charSequence)) {
            Toast.makeText(UserCenterConfig.app, charSequence, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows with Toast.LENGTH_SHORT and skips the emptiness check that the text overload makes.
     */
    public static void showLong(int resId) {
        Toast.makeText(UserCenterConfig.app, resId, Toast.LENGTH_SHORT).show();
    }
}
