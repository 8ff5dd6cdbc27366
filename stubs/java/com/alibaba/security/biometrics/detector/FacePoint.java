/*
 * Stand-in for FacePoint of Alibaba's face-liveness SDK (not part of the app): a frame kept by the
 * detector as valid.
 */
package com.alibaba.security.biometrics.detector;

import com.alibaba.security.biometrics.liveness.face.FaceFrame;

public class FacePoint extends FaceFrame {
    private final byte[] data;
    private final int width, height, angle, faces;

    public FacePoint(byte[] data, int width, int height, int angle, int faces) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.angle = angle;
        this.faces = faces;
    }

    @Override
    public int facesDetected() {
        return faces;
    }

    @Override
    public byte[] getImageData() {
        return data;
    }

    @Override
    public int getImageWidth() {
        return width;
    }

    @Override
    public int getImageHeight() {
        return height;
    }

    @Override
    public int getImageAngle() {
        return angle;
    }
}
