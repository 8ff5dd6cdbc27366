/*
 * Stand-in for RotationCameraChecker of Alibaba's face-liveness SDK (not part of the app): the check
 * for devices in rotation mode, which use the back camera; the same checks as the usual one.
 */
package com.alibaba.security.biometrics.face.auth.camera;

import android.content.Context;

public class RotationCameraChecker extends CameraPermissionChecker {
    public RotationCameraChecker(Context context) {
        super(context);
    }
}
