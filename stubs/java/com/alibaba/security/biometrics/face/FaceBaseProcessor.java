/*
 * Stand-in for FaceBaseProcessor of Alibaba's face-liveness SDK (not part of the app): the base of
 * the face processors, which own a detector.
 */
package com.alibaba.security.biometrics.face;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.processor.AuthActivityProcessor;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public abstract class FaceBaseProcessor extends AuthActivityProcessor {

    protected abstract boolean isDetectOnly(AuthContext ctx);

    protected abstract LivenessDetector createDetector(AuthContext auth);

    public LivenessDetector.DetectType onDetectSuccess(FaceFrame frame, LivenessDetector.DetectType type) {
        return LivenessDetector.DetectType.DONE;
    }

    public void onFrameDetected(long frameIndex, FaceFrame frame) {
    }
}
