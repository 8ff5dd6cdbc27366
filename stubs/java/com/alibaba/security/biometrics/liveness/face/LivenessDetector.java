/*
 * Stand-in for LivenessDetector of Alibaba's face-liveness SDK (not part of the app): the base of
 * the detectors that look for a live face on camera frames.
 */
package com.alibaba.security.biometrics.liveness.face;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class LivenessDetector {

    public enum DetectType { NONE, DONE, AIMLESS, BLINK, MOUTH, POS_YAW }

    public enum DetectFailedType {
        BAD(1), NOTLIVE(2), NOTVIDEO(3), ACTIONBLEND(4), TIMEOUT(5), BAD3D(6);

        private final int value;

        DetectFailedType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** What a detector reports while it works through frames. */
    public interface DetectCallback {
        /** A frame passed the current step; returns the step to go on with. */
        DetectType onDetectSuccess(FaceFrame frame, DetectType type);

        void onFrameDetected(long frameIndex, FaceFrame frame);

        void onDetectStatus(int value, Bundle data);

        void onDetectEvent(int value, Bundle data);

        void onDetectResult(int value, Bundle data);
    }

    protected final DetectConfig detectConfig;
    protected DetectCallback detectListener;

    protected LivenessDetector(DetectConfig detectConfig) {
        this.detectConfig = detectConfig;
    }

    public void setDetectListener(DetectCallback detectListener) {
        this.detectListener = detectListener;
    }

    public abstract boolean init(Context context, Bundle params);

    public abstract void changeDetectType(DetectType detectType);

    /** Looks at one frame; true when a face was found on it. */
    public abstract boolean doDetect(byte[] frameData, int width, int height, int angle, Bundle params);

    public abstract String getLog();

    public abstract void reset();

    public abstract void release();

    public abstract DetectType getCurrentDetectType();

    public abstract byte[] getLocalImage();

    public abstract ArrayList<FaceFrame> getValidFrame();

    public abstract byte[] getGlobalImage();

    public abstract byte[] getOriginImage();

    public abstract byte[] getQualityImage();

    public abstract String getVersion();

    public abstract Rect getImageFaceSize();
}
