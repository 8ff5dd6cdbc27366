/*
 * Checks one camera frame, but only while the session phase is 5. It passes the frame's data, size
 * and angle to processor.a and, on true, hands the frame to
 * FaceLivenessProcessor.handleAcceptedFrame. Frames in any other phase are dropped, and any
 * Throwable is caught so nothing escapes to the thread running the task.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

class FrameAnalysisTask implements Runnable {
    final FaceLivenessProcessor processor;
    final FaceFrame frame;

    FrameAnalysisTask(FaceLivenessProcessor processor, FaceFrame frame) {
        this.processor = processor;
        this.frame = frame;
    }

    @Override
    public void run() {
        try {
            if (FaceAuthManager.getInstance().getDetectSession().getCurrentPhase() == 5) {
                boolean isBlinkFrame = processor.a(frame.getImageData(),
                        frame.getImageWidth(), frame.getImageHeight(), frame.getImageAngle());
                if (isBlinkFrame) {
                    FaceLivenessProcessor.handleAcceptedFrame(processor, frame);
                }
            }
        } catch (Throwable e) {
        }
    }
}
