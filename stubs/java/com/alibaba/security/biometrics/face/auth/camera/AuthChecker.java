/*
 * Stand-in for AuthChecker of Alibaba's face-liveness SDK (not part of the app): a device check run
 * before and during the liveness screen.
 */
package com.alibaba.security.biometrics.face.auth.camera;

import android.os.Bundle;

public interface AuthChecker {
    boolean check(Bundle params);

    int getErrorCode();
}
