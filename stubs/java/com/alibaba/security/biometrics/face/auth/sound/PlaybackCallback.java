/*
 * Stand-in for PlaybackCallback of Alibaba's face-liveness SDK (not part of the app).
 */
package com.alibaba.security.biometrics.face.auth.sound;

public interface PlaybackCallback {
    void onComplete();
}
