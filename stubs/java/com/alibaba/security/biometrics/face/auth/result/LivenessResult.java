/*
 * Stand-in for LivenessResult of Alibaba's face-liveness SDK (not part of the app): the result of
 * one liveness run that the screen hands back (K_RESULT_DATA).
 */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class LivenessResult implements Serializable {
    private long et;
    private int r;
    private int rt;
    private byte[] imageData;
    private int imageWidth;
    private int imageHeight;

    public void setEt(long et) {
        this.et = et;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
