/*
 * Runs the Alipay login flow. startAuth first checks that Alipay is installed, then creates an
 * AuthResultHandler, posts onStart to the main thread and requests a sign string through
 * UserCenterApiImpl. AlipayAuthInfoCallback receives that sign and starts AlipayAuthTask on a new
 * thread. The task calls Alipay and sends the outcome to the result handler as message 1; a failed
 * sign request sends message 2. The result handler then reports onComplete with the auth code or
 * onError to the listener. If Alipay is missing, the Alipay site opens instead and onError is
 * posted.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.bean.AlipayAuthResult;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApiImpl;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class AlipayAuthHandler extends SsoHandler {
    /**
     * Replaced on each startAuth call; the callback and the task read it through their owner
     * reference and skip sending while it is null.
     */
    AuthResultHandler resultHandler;
    @Override
    public final void init(Context context, String authType) {
        super.init(context, authType);
    }

    @Override
    public final void startAuth(UCenterAuthListener listener) {
        if (DeviceUtils.isAlipayInstalled(UserCenterConfig.app)) {
            // Created before the sign request so it exists when replies arrive. Handler's
            // no-argument constructor binds it to the calling thread's Looper, so startAuth must
            // run on a thread that has one, and results are handled there.
            resultHandler = new AuthResultHandler(listener, authType);
            this.listener = listener;
            // Posted to the app's main Looper so onStart runs on the main thread whatever thread
            // called startAuth.
            new Handler(UserCenterConfig.app.getMainLooper()).post(new AlipayStartTask(this, listener));
            // Asynchronous; control returns at once and the flow continues in
            // AlipayAuthInfoCallback.
            new UserCenterApiImpl().getAlipaySign(new AlipayAuthInfoCallback(this));
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://www.alipay.com/");
            intent.setData(content_url);
            // activityRef is only set when init received an Activity, so the browser launch
            // depends on that context.
            activityRef.get().startActivity(intent);
            new Handler(UserCenterConfig.app.getMainLooper()).post(new AlipayNotInstalledTask(this, listener));
        }
    }

    /**
     * Turns worker-thread messages into listener calls. Message 1 carries Alipay's result map and
     * message 2 carries an error text. The listener is held weakly, so a collected listener makes
     * every later message a silent no-op.
     */
    public static final class AuthResultHandler extends Handler {
        String tag;
        WeakReference<UCenterAuthListener> listenerRef;

        public AuthResultHandler(UCenterAuthListener listener, String tag) {
            this.tag = tag;
            listenerRef = new WeakReference<UCenterAuthListener>(listener);
        }


        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            UCenterAuthListener listener = listenerRef.get();
            if (null == listener) {
                return;
            }
            if (msg.what == 1) {
                Map<String, String> result = new HashMap<String, String>();
                // Wraps the raw result map; the success test below reads resultStatus and the
                // result code from it.
                AlipayAuthResult resp = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = resp.getResultStatus();

                // resultStatus 与 result_code 均为成功码时代表授权成功
                if (TextUtils.equals(resultStatus, SdkConstants.code9000) && TextUtils.equals(resp.getResultCode(), SdkConstants.code200Ok)) {
                    String authCode = resp.getAuthCode();
                    // The success map has a single entry, the auth code under
                    // SdkConstants.codeKey.
                    result.put(SdkConstants.codeKey, authCode);
                    listener.onComplete(tag, result);
                } else {
                    // Any other status or code pair is reported as a generic failure using the
                    // localized string resource.
                    listener.onError(tag, new Exception(UserCenterConfig.app.getResources().getString(R.string.user_center_auth_failed)));
                }
            } else if (msg.what == 2) {
                // The toast appears only when a message text exists, but onError is called either
                // way, possibly with a null message.
                if (null != msg.obj) {
                    ToastUtils.showLong((String) msg.obj);
                }
                listener.onError(tag, new Exception((String) msg.obj));
            }
        }
    }
}
