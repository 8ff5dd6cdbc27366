/*
 * Stand-in for the native part of Alibaba's face-liveness SDK (libFaceLivenessOpen, not part of the
 * app and not here): the detect session that FaceLivenessProcessor's countdown drives. Each tick
 * hands a camera frame to the detector (LivenessDetectorFactory's stand-in). With a face in front
 * of the camera the face is first placed (adjust ends), then each action the screen asks for
 * (KEY_ACTION_COUNT of BLINK, MOUTH, POS_YAW) is shown on one tick and seen on the next; after the
 * last one the screen gets the result 0 (success) and onDetectSuccess. Without a face the screen
 * is told to bring the face in, and when the time is up the session ends with 1058 (no face).
 */
package com.alibaba.security.biometrics.face.auth.detect;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class NativeLiveness {

    private static final List<DetectType> ACTIONS = Arrays.asList(DetectType.BLINK, DetectType.MOUTH, DetectType.POS_YAW);

    private NativeLiveness() {
    }

    /** One countdown tick; size is the number of seconds left. */
    static void onTick(final FaceLivenessProcessor p, int size) {
        final DetectSession session = FaceAuthManager.getInstance().getDetectSession();
        if (!session.isRunning()) {
            return;
        }
        if (size > 0 && p.detector.doDetect(new byte[640 * 480 * 3 / 2], 640, 480, 0, p.paramsHelper.getParams())) {
            p.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    step(p, session);
                }
            });
            return;
        }
        final boolean timeUp = size <= 0;
        if (timeUp) {
            session.stop();
            session.setCurrentPhase(7);
        }
        p.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AuthContext.FaceLivenessView view = p.authContext.getFaceLivenessView();
                if (view != null && timeUp) {
                    view.onDetectError(1058, new Bundle());
                } else if (view != null) {
                    view.onDetectHint(1002); // not in the region
                }
            }
        });
    }

    /** A frame with a face: adjusting ends, or the action asked for is seen; then the next one, or success. */
    private static void step(FaceLivenessProcessor p, DetectSession session) {
        AuthContext.FaceLivenessView view = p.authContext.getFaceLivenessView();
        if (view == null || !session.isRunning()) {
            return;
        }
        if (session.getCurrentPhase() < 2) {
            session.setCurrentPhase(2);
            view.onAdjustEnd();
            int count = Math.min(ACTIONS.size(), p.paramsHelper.getParams().getInt("KEY_ACTION_COUNT", 2));
            session.setDetectTypes(new ArrayList<>(ACTIONS.subList(0, count)));
        } else {
            FaceAuthManager.getInstance().setActionIndex(session.getCurrentIndex());
            view.onActionEnd(session.getCurrentType(), session.getCurrentIndex(), session.getTypeCount());
        }
        DetectType next = session.nextType();
        if (next != DetectType.DONE) {
            session.setCurrentPhase(3);
            p.detector.changeDetectType(next);
            view.onActionStart(next, session.getCurrentIndex(), session.getTypeCount());
            return;
        }
        session.stop();
        session.setCurrentPhase(7);
        p.countdownTimer.stop();
        p.processorCallback.sendResponse(0);
        p.detectListener.onDetectSuccess();
    }
}
