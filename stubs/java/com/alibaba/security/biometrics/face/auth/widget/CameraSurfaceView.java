/*
 * Stand-in for CameraSurfaceView of Alibaba's face-liveness SDK (not part of the app): its camera
 * preview; only the callback type is used here. The callback's names are the SDK's obfuscated ones,
 * as the detect processor overrides them.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.hardware.Camera;

public class CameraSurfaceView {

    public interface SurfaceCallback {
        void a(int format, int size);

        void b(int size);

        void a(byte[] data, Camera camera);

        void d();

        void e();

        void f();
    }
}
