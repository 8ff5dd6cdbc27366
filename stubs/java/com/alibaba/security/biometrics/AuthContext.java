/*
 * Stand-in for the closed AuthContext of Alibaba's face-liveness SDK (not part of the app): the
 * state of one authentication that the processors and the liveness screen share.
 */
package com.alibaba.security.biometrics;

import android.content.Context;
import android.os.Bundle;

public class AuthContext {

    public static final String FACE_ERROR_KEY = "FACE_ERROR_KEY";

    public enum AuthState { PROCESSING, PROCESS_END }

    public enum AuthType { BIO_FACE }

    /** Result callbacks of one authentication. */
    public interface AuthCallback {
        void onSuccess(Context context, Bundle data);

        void onError(Context context, int errorCode, Bundle data);

        void onMessage(Context context, String message, Bundle data);

        void onFinish(Bundle data);

        void doRecord(Bundle record);
    }

    /** The liveness screen as the detect session reports to it. */
    public interface FaceLivenessView {
        int MSG_CLOSE = 1;
        int MSG_CLOSE_FAIL = 2;
        int MSG_CLOSE_SUCCESS = 3;

        void onMessage(int what, Bundle data);

        void onResultError(Bundle data);

        void onFrameDetected(com.alibaba.security.biometrics.liveness.face.FaceFrame frame);

        void onMirrorActionStart();

        void onAdjustEnd();

        void onFrameReset();

        void onActionStart(com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType type, int index, int count);

        void onActionEnd(com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType type, int index, int count);

        void onDetectError(int errorCode, Bundle data);

        void onDetectHint(int hint);
    }

    private final Context context;
    private final AuthType authType;
    private final Bundle authParams;
    private final AuthCallback authCallback;
    private AuthState authState;
    private AuthProcessor actualProcessor;
    private FaceLivenessView faceLivenessView;

    public AuthContext(Context context, AuthType authType, Bundle authParams, AuthCallback authCallback) {
        this.context = context;
        this.authType = authType;
        this.authParams = authParams;
        this.authCallback = authCallback;
    }

    public Context getContext() {
        return context;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public Bundle getAuthParams() {
        return authParams;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }

    public void setActualProcessor(AuthProcessor actualProcessor) {
        this.actualProcessor = actualProcessor;
    }

    public void setFaceLivenessView(FaceLivenessView faceLivenessView) {
        this.faceLivenessView = faceLivenessView;
    }

    public FaceLivenessView getFaceLivenessView() {
        return faceLivenessView;
    }
}
