/*
 * Stand-in for FaceAuthManager of Alibaba's face-liveness SDK (not part of the app): the state of
 * the running liveness check that the screen and its processor share.
 */
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.detect.DetectSession;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public class FaceAuthManager {

    /** The step the flow has reached (7 = result sent). */
    public static class StatusTracker {
        private int status;

        public void setStatus(int status) {
            this.status = status;
        }
    }

    private static FaceAuthManager instance;

    private final DetectSession detectSession = new DetectSession();
    private final StatusTracker statusTracker = new StatusTracker();
    private final Bundle extras = new Bundle();
    private final LivenessResult livenessResult = new LivenessResult();
    private final ActionResult detectResult = new ActionResult();
    private final ActionResult actionResult = new ActionResult();
    private Bundle extraParams;
    private FaceFrame bestFrame;
    private int actionIndex;
    private int retryTimes;
    private int businessRetryCode;
    private int failedType;
    private int failedReason;
    private int screenWidth;
    private int screenHeight;
    private boolean poseValid = true;

    public static synchronized FaceAuthManager getInstance() {
        if (instance == null) {
            instance = new FaceAuthManager();
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    public boolean isReady() {
        return screenWidth > 0 && screenHeight > 0;
    }

    public DetectSession getDetectSession() {
        return detectSession;
    }

    /** The phase of the detect session. */
    public DetectSession getFaceState() {
        return detectSession;
    }

    public StatusTracker getStatusTracker() {
        return statusTracker;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Bundle getExtraParams() {
        return extraParams;
    }

    public LivenessResult getLivenessResult() {
        return livenessResult;
    }

    public ActionResult getDetectResult() {
        return detectResult;
    }

    public ActionResult getActionResult() {
        return actionResult;
    }

    public FaceFrame getBestFrame() {
        return bestFrame;
    }

    public LivenessDetector.DetectType getCurrentAction() {
        return detectSession.getCurrentType();
    }

    public int getActionIndex() {
        return actionIndex;
    }

    public void setActionIndex(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getBusinessRetryCode() {
        return businessRetryCode;
    }

    public int getFailedType() {
        return failedType;
    }

    public int getFailedReason() {
        return failedReason;
    }

    public void setPoseValid(boolean poseValid) {
        this.poseValid = poseValid;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
