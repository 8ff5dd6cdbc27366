/*
 * Stand-in for DetectConfig of Alibaba's face-liveness SDK (not part of the app): detector settings.
 */
package com.alibaba.security.biometrics.liveness.face;

public class DetectConfig {
    private int minFaceSize;
    private int timeout;

    public void setMinFaceSize(int minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
