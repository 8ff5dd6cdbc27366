/*
 * Wraps View.postOnAnimation, which runs the runnable on the next animation frame; callers must be
 * on API 16 or higher.
 */
package com.pelmelix.hyl.lib.photo.big.photo;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Abstraction for API Level 16 features
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    public static void postOnAnimation(View v, Runnable r) {
        v.postOnAnimation(r);
    }
}
