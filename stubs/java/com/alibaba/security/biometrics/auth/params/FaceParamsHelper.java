/*
 * Stand-in for the closed FaceParamsHelper of Alibaba's face-liveness SDK (not part of the app):
 * read access to the liveness parameters (K_TIMEOUT, STEP_NAV, K_SOUNDON ...) of one run.
 */
package com.alibaba.security.biometrics.auth.params;

import android.os.Bundle;

public class FaceParamsHelper {

    private final Bundle params;

    private FaceParamsHelper(Bundle params) {
        this.params = params;
    }

    public static FaceParamsHelper explain(Bundle params) {
        return new FaceParamsHelper(params == null ? new Bundle() : params);
    }

    public Bundle getParams() {
        return params;
    }

    public String getParam(String key) {
        return params.getString(key);
    }
}
