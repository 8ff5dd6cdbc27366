/*
 * Decides whether a biometric face authentication request belongs to this processor and, if it
 * does, starts the face liveness activity or reports why it cannot. process is the entry point: it
 * asks canProcess, prepares the context, marks it PROCESSING and calls startAuthActivity. When
 * that yields false, it passes the same context to the next processor in the chain.
 * startAuthActivity either fails early on an unsupported device or a failed camera check, sending
 * two record bundles and then onError, or it registers the shared broadcast receiver and launches
 * the activity with the context stored for it.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.BroadcastHelper;
import com.alibaba.security.biometrics.face.auth.camera.AuthChecker;
import com.alibaba.security.biometrics.face.auth.camera.CameraCheckRouter;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.util.DeviceSupport;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * FaceLiveness对接Processor，基于开放版FaceLiveness SDK实现
 */
public class FaceLivenessProcessor2 extends AuthActivityProcessor {
    {
        LogUtil.i("FaceLivenessProcessor: version=2.2.0.4 20191031(OPEN)");
    }

    /**
     * Accepts only BIO_FACE requests that have params, are not in face-detect-only mode, have
     * SDK_TYPE 1 or 2 and have action type 0. A missing K_ACTION_T reads as 0, so SDK_TYPE 2 with
     * no K_ACTION_T is accepted, while a missing SDK_TYPE also reads as 0 and is rejected.
     */
    @Override
    protected boolean canProcess(AuthContext authContext) {
        if (authContext == null ||
                authContext.getAuthParams() == null) {
            return false;
        }
        if (authContext.getAuthType() != AuthContext.AuthType.BIO_FACE) {
            return false;
        }
        // 仅人脸检测的模式不由此处理
        if (authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY")) {
            return false;
        }
        int pattern = authContext.getAuthParams().getInt("K_ACTION_T", 0);
        if (authContext.getAuthParams().getInt("SDK_TYPE") != 2 &&
                authContext.getAuthParams().getInt("SDK_TYPE") != 1) {
            return false;
        }
        // 只处理默认的动作类型
        return pattern == 0;
    }

    /**
     * Every path here returns true, so once canProcess has accepted a context the next processor
     * is never consulted. Failures go through the callback instead: first a record bundle with
     * code 10000 and the navigation flag, then one with code 10031, succ 0 and the reason, then
     * onError with that same reason.
     */
    @Override
    protected boolean startAuthActivity(final AuthContext authContext) {
        LogUtil.d("FaceLivenessProcessor.doProcess");
        // An unsupported device stops here with the fixed reason 170, before the camera config is
        // applied or any receiver is registered.
        if (!DeviceSupport.isSupported()) {
            // 设备不支持，记录并回调错误
            Bundle bundle = new Bundle();
            bundle.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1"
                    : "0");
            bundle.putString("code", "10000");
            bundle.putString("eventId", "10000");
            authContext.getAuthCallback().doRecord(bundle);
            Bundle errorBundle = new Bundle();
            errorBundle.putInt("succ", 0);
            errorBundle.putInt("reason", 170);
            errorBundle.putString("code", "10031");
            errorBundle.putString("eventId", "10031");
            errorBundle.putInt("retry_tt", 0);
            authContext.getAuthCallback().doRecord(errorBundle);
            LogUtil.d("before authContext.getAuthCallback().onError");
            authContext.getAuthCallback().onError(getContext(), 170,
                    new Bundle());
            LogUtil.d("after authContext.getAuthCallback().onError");
            return true;
        }

        // The back camera config is handed to DisplayUtil before the check and the launch. When
        // the key is absent, nothing is set and only a debug line is logged.
        if (authContext != null &&
                authContext.getAuthParams() != null &&
                authContext.getAuthParams().containsKey("K_BACK_CAMERA_CFG")) {
            String value = authContext
                    .getAuthParams()
                    .getString("K_BACK_CAMERA_CFG");
            DisplayUtil.setBackCameraConfig(value);
        } else {
            LogUtil.d("no KEY_BACK_CAMERA_CFG");
        }

        AuthChecker checker;
        // When SHOW_CHECK_DIALOG is true, the || short-circuits: the camera check is skipped and
        // the activity starts directly. Otherwise a CameraCheckRouter checks the params and its
        // result picks the branch, so the else branch is only reached after checker has been
        // assigned.
        if (authContext.getAuthParams().getBoolean("SHOW_CHECK_DIALOG", false)
                || (checker = new CameraCheckRouter(authContext.getContext()))
                .check(authContext.getAuthParams())) {
            // 初始化广播
            if (receiver == null) {
                // The receiver is registered once, through the application context, and kept in
                // the inherited field so later launches reuse it. Its filter uses receiverAction,
                // the same value passed to the activity as K_PROCESSOR_NAME.
                receiver = new AuthBroadCastReceiver();
                IntentFilter filter = new IntentFilter(receiverAction);
                BroadcastHelper.getInstance(authContext.getContext().getApplicationContext())
                        .registerReceiver(receiver, filter);
            }
            // This processor is recorded as the acting one, and putAuthContext stores the context
            // keyed by the activity class name, both before the activity is started.
            authContext.setActualProcessor(this);
            // 启动对应的Activity类
            Intent intent = new Intent();
            intent.setClassName(authContext.getContext(), FaceLivenessActivity.class.getName());
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("K_PROCESSOR_NAME", receiverAction);
            intent.putExtra("KEY_FACE_PARAMS", authContext.getAuthParams());
            putAuthContext(FaceLivenessActivity.class.getName(), authContext);
            getContext().startActivity(intent);
            return true;
        } else {
            // Without a callback there is nowhere to report the failed check, so it returns true
            // without recording anything.
            if (authContext == null || authContext.getAuthCallback() == null) {
                return true;
            }
            // 检查未通过，记录并回调检查给出的错误码
            Bundle bundle = new Bundle();
            bundle.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1"
                    : "0");
            bundle.putString("code", "10000");
            bundle.putString("eventId", "10000");
            authContext.getAuthCallback().doRecord(bundle);
            Bundle errorBundle = new Bundle();
            errorBundle.putInt("succ", 0);
            // The reason comes from the checker, unlike the fixed 170 used for unsupported
            // devices.
            errorBundle.putInt("reason", checker.getErrorCode());
            errorBundle.putString("code", "10031");
            errorBundle.putString("eventId", "10031");
            errorBundle.putInt("retry_tt", 0);
            authContext.getAuthCallback().doRecord(errorBundle);
            LogUtil.d("before authContext.getAuthCallback().onError");
            authContext.getAuthCallback().onError(getContext(), checker.getErrorCode(), new Bundle());
            LogUtil.d("after authContext.getAuthCallback().onError");

            return true;
        }
    }

    /**
     * Chain step: if this processor declines, or the launch yields false, the next processor
     * receives the same context. With no next processor, the result stays false.
     */
    @Override
    public boolean process(AuthContext authContext) {
        boolean success = false;
        if (canProcess(authContext)) {
            // prepare and the PROCESSING state are applied before startAuthActivity, including on
            // the paths that then report an error.
            prepare(authContext);
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            success = startAuthActivity(authContext);
        }
        if (!success && getNextProcessor() != null) {
            success = getNextProcessor().process(authContext);
        }
        return success;
    }
}
