/*
 * Stand-in for FaceEventListener of Alibaba's face-liveness SDK (not part of the app): the voice
 * prompts of the liveness screen.
 */
package com.alibaba.security.biometrics.face.auth.sound;

public interface FaceEventListener {
    int play(int resId);

    void stop();

    void setMuted(boolean mute);

    boolean isMuted();

    void release();
}
