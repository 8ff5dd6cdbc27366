/*
 * Stand-in for FaceFrame of Alibaba's face-liveness SDK (not part of the app): one camera frame
 * with what the detector found on it.
 */
package com.alibaba.security.biometrics.liveness.face;

import android.graphics.Rect;
import android.graphics.RectF;

public abstract class FaceFrame {

    protected DetectInfo detectInfo;

    public abstract int facesDetected();

    public abstract byte[] getImageData();

    public abstract int getImageWidth();

    public abstract int getImageHeight();

    public abstract int getImageAngle();

    public boolean hasFace() {
        return facesDetected() > 0;
    }

    public DetectInfo getDetectInfo() {
        return detectInfo;
    }

    public void setDetectInfo(DetectInfo detectInfo) {
        this.detectInfo = detectInfo;
    }

    public byte[] getCroppedFaceImageData() {
        return getImageData();
    }

    public byte[] getCroppedFaceImageData(int index) {
        return getImageData();
    }

    public byte[] getCroppedFaceImageData(Rect expandRect) {
        return getImageData();
    }

    public byte[] getCroppedFaceImageData(int index, Rect expandRect) {
        return getImageData();
    }

    public RectF getFacePos() {
        return detectInfo == null ? null : detectInfo.getPosition();
    }

    public float getFaceQuality() {
        return detectInfo == null ? 0 : detectInfo.getFaceQuality();
    }
}
