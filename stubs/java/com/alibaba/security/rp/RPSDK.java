/*
 * Stand-in for RPSDK, Alibaba's real-person verification SDK (not part of the app). The user-center
 * SDK looks it up by reflection (UserCenterSDK.initAuthPersion, RealPersonCallback, JsActionTask).
 * start() runs the tree's own face-liveness screen (FaceLivenessActivity, through
 * FaceLivenessProcessor2) and hands its result to the listener: AUDIT_FAIL with the screen's result
 * code, or AUDIT_PASS after the vendor's service has told the sign-in service (the stand-in
 * UserCenterServer) that the check of this verify token passed. Only the members that reflection
 * calls.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.processor.FaceLivenessProcessor2;
import com.pelmelix.stub.UserCenterServer;

public class RPSDK {

    public enum AUDIT { AUDIT_PASS, AUDIT_FAIL }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    public static void initialize(Context context) {
        // nothing to set up: the vendor's service is not here
    }

    /** verifyToken names the check at the vendor's service, which reports a pass to the sign-in service. */
    public static void start(final String verifyToken, Context context, final RPCompletedListener listener) {
        Bundle params = new Bundle();
        params.putInt("SDK_TYPE", 1);
        // the screen checks the camera itself and says what is missing
        params.putBoolean("SHOW_CHECK_DIALOG", true);
        AuthContext authContext = new AuthContext(context, AuthContext.AuthType.BIO_FACE, params,
                new AuthContext.AuthCallback() {
                    @Override
                    public void onSuccess(Context context, Bundle data) {
                        UserCenterServer.realPersonPassed(verifyToken);
                        listener.onAuditResult(AUDIT.AUDIT_PASS, "");
                    }

                    @Override
                    public void onError(Context context, int errorCode, Bundle data) {
                        listener.onAuditResult(AUDIT.AUDIT_FAIL, String.valueOf(errorCode));
                    }

                    @Override
                    public void onMessage(Context context, String message, Bundle data) {
                    }

                    @Override
                    public void onFinish(Bundle data) {
                    }

                    @Override
                    public void doRecord(Bundle record) {
                    }
                });
        new FaceLivenessProcessor2().process(authContext);
    }
}
