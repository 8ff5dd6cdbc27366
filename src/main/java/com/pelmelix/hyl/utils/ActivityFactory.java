package com.pelmelix.hyl.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts activities named by class name, so a module can open a screen of another module
 * without a compile-time reference to it.
 */
public class ActivityFactory {

    public static void startActivityForResult(Activity activity, Intent intent, String className, int requestCode) {
        intent.setClassName(activity, className);
        activity.startActivityForResult(intent, requestCode);
    }
}
