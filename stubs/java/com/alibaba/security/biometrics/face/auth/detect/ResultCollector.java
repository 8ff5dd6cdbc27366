/*
 * Stand-in for ResultCollector of Alibaba's face-liveness SDK (not part of the app): it gathers the
 * frames of a successful run for upload, which never happens here.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import android.content.Context;

public class ResultCollector {
    public ResultCollector(Context context) {
    }
}
