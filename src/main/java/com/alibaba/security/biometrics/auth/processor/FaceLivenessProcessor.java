/*
 * Supplies a native face liveness detector for face authentication and decides whether a request
 * asks for detection only. createDetector builds the detector once per processor, registers this
 * processor as its listener, and keeps it for later calls.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.detector.NativeFaceDetector;
import com.alibaba.security.biometrics.face.FaceBaseProcessor;
import com.alibaba.security.biometrics.face.auth.util.DeviceSupport;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

/**
 * 活体检测
 */
public class FaceLivenessProcessor extends FaceBaseProcessor implements
        LivenessDetector.DetectCallback {

    protected LivenessDetector detector;

    @Override
    protected boolean isDetectOnly(AuthContext ctx) {
        // False for a null context or params, a type other than BIO_FACE, or a missing
        // K_FACEDETECT_ONLY flag, since getBoolean defaults to false.
        return ctx != null && ctx.getAuthParams() != null && ctx
                .getAuthType() == AuthContext.AuthType.BIO_FACE
                && ctx.getAuthParams().getBoolean("K_FACEDETECT_ONLY");
    }

    @Override
    protected LivenessDetector createDetector(AuthContext auth) {
        // Returns null on unsupported devices without building anything.
        if (DeviceSupport.isSupported()) {
            if (detector == null) {
                DetectConfig detectConfig = new DetectConfig();
                detectConfig.setMinFaceSize(100);//最小人脸
                // 60 * 1000 ms gives a 60 second action timeout.
                detectConfig.setTimeout(60 * 1000);//动作超时时间
                detector = new NativeFaceDetector(detectConfig);
                detector.setDetectListener(FaceLivenessProcessor.this);
                Bundle initData = new Bundle();
                initData.putFloat("validRegionTop", 0.15f);
                initData.putFloat("validRegionBottom", 0.85f);
                // Init is tried twice. If both attempts fail, the field is cleared so a later call
                // starts over, and a RuntimeException is thrown.
                boolean initialized = detector.init(auth.getContext(), initData);
                if (!initialized) {
                    initialized = detector.init(auth.getContext(), initData);
                }
                if (!initialized) {
                    detector = null;
                    throw new RuntimeException(
                            "Unable to init FaceLivenessDetector");
                } else {
                    detector.reset();
                }
                detector.changeDetectType(LivenessDetector.DetectType.AIMLESS);
            }
            return detector;
        }
        return null;
    }

    /**
     * DetectCallback的方法，具体参见其javadoc
     */

    @Override
    public void onDetectStatus(int value, Bundle data) {

    }

    /**
     * Left empty, so detector events are ignored unless a subclass overrides this.
     */
    @Override
    public void onDetectEvent(int value, Bundle data) {

    }

    @Override
    public void onDetectResult(int value, Bundle data) {

    }
}
