/*
 * Stand-in for NativeLivenessResult of Alibaba's face-liveness SDK (not part of the app): the
 * result record that its native detector fills in for one frame.
 */
package com.alibaba.security.facelivenessjni;

import android.graphics.Rect;

public class NativeLivenessResult {

    public enum ResultCode {
        OK(0), NO_FACE(1);

        private final int value;

        ResultCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class ActionConfig {
    }

    public static class QualityConfig {
    }

    public boolean faceDetected;
    public Rect faceSize;
    public int faceLeft, faceTop, faceWidth;
    public byte[][] frameData;
    public int frameWidth, frameHeight;
    public float[] landmarks;
    public float brightness, faceQuality, staticQuality, pitchScore, yawScore, mouthScore, blinkScore,
            landmarkScore, brightDiff, backHighlight, faceSpeed, ec, ecpc, etcc;
    public int ecResult;
    private ResultCode checkResult = ResultCode.NO_FACE;

    public ResultCode getCheckResult() {
        return checkResult;
    }
}
