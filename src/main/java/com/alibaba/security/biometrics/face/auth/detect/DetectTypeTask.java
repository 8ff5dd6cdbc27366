/*
 * Hands one DetectType to the processor: unless the type is DONE or the session is not running, it
 * sets the session phase to 3 and passes the type on through FaceLivenessProcessor.sendDetectType.
 * Both checks happen when the task runs, so a session stopped before then drops the type.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

class DetectTypeTask implements Runnable {
    final FaceLivenessProcessor processor;
    final DetectType      type;

    DetectTypeTask(FaceLivenessProcessor processor, DetectType  type) {
        this.processor = processor;
        this.type = type;
    }

    @Override
    public void run() {
        if ((type != DetectType.DONE) &&  FaceAuthManager.getInstance().getDetectSession().isRunning()) {
            FaceAuthManager.getInstance().getDetectSession().setCurrentPhase(3);
            FaceLivenessProcessor.sendDetectType(processor, type);
        }
    }
}
