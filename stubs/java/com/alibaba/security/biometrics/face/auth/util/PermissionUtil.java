/*
 * Replacement for PermissionUtil of Alibaba's face-liveness SDK (not part of the app): the
 * permission check, handed on to the support library.
 */
package com.alibaba.security.biometrics.face.auth.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
