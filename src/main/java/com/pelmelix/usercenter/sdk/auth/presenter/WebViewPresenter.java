/*
 * Links web-page actions to native work and sends each answer back through view.sendResult, tagged
 * with the current pluginId. execAction records the pluginId, decodes the Base64 arguments and
 * posts a JsActionTask to the handler. WebOauthListener returns an authorization code, runAsync
 * starts an ImageFileTask, and a MSG_PARSE_FILE message makes the handler send a file as Base64.
 * AuditHandler serves a dynamic proxy that turns audit results into either an activity start or a
 * status reply.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.view.RegisterPageCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

public class WebViewPresenter {
    public static String logTag = "UCenter.UCenterWebViewPresenter";
    /**
     * A MSG_PARSE_FILE message carries a path in its bundle under EXTRA_FILE_PATH and makes the
     * handler call sendFileData.
     */
    public static int MSG_PARSE_FILE = 3;
    public static int MSG_FAILED = 4;
    public static String EXTRA_FILE_PATH = "filepath";

    RegisterPageCallback view;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the presenter. Posted
     * tasks and messages run there.
     */
    WebViewHandler handler = new WebViewHandler(this);

    public WebViewPresenter(RegisterPageCallback callback) {
        this.view = callback;
    }

    /**
     * Shared state: each execAction overwrites it and every sendResult reads it, so results
     * produced after a later execAction go to the newer id.
     */
    public String pluginId;

    /**
     * The only method acted on is onAuditResult, with args[0] as the status and args[1] as the
     * status code. Every invocation returns null.
     */
    final class AuditHandler implements InvocationHandler {
        String pageType;

        public AuditHandler(String pageType) {
            this.pageType = pageType;
        }

        @Override
        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
            try {
                if ("onAuditResult".equals(method.getName())) {
                    LogUtils.info(logTag, "onAuditResult  :" + objects[1] + "---" + objects[0]);
                    String statusCode = objects[1].toString();
                    String status = objects[0].toString();
                    // An empty code with AUDIT_PASS becomes "1". For example, ("AUDIT_PASS", "")
                    // yields code 1.
                    if (TextUtils.isEmpty(statusCode) && "AUDIT_PASS".equals(status)) {
                        statusCode = "1";
                    }
                    LogUtils.info(logTag, String.format("onAuditResult status:%s", statusCode));
                    // A non-numeric code throws here, and the catch reports "-90000" through
                    // onRealPersonResult.
                    int code = Integer.parseInt(statusCode);
                    // With pageType "1", codes 1 to 12 open the real-person activity; for example,
                    // "3" calls startRealPersonActivity("3"). A code such as "13" or "0" is sent
                    // to the page as {'status':'13'}.
                    if ("1".equals(pageType)) {
                        //状态码在 1~12 之间时由页面展示错误
                        if (code > 0 && code <= 12) {
                            view.startRealPersonActivity(statusCode);
                        } else {
                            onRealPersonResult(null, statusCode);
                        }
                    } else {
                        onRealPersonResult(null, statusCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                onRealPersonResult(null, "-90000");
            }
            return null;
        }
    }

    static final class WebViewHandler extends Handler {
        WeakReference<WebViewPresenter> presenterRef;

        public WebViewHandler(WebViewPresenter presenter2) {
            presenterRef = new WeakReference<>(presenter2);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WebViewPresenter presenter = presenterRef.get();
            if (presenter != null) {
                LogUtils.error(logTag, "WebViewHandler msg.what  -- " + msg.what + "  ");
                LogUtils.error(logTag, "OcrHandler msg.what  -- " + msg.what + "  ");
                // Only MSG_PARSE_FILE produces output: the path from the bundle is encoded and
                // sent.
                if (msg.what == MSG_PARSE_FILE) {
                    Bundle data = msg.getData();
                    String path = data.getString(EXTRA_FILE_PATH);
                    presenter.sendFileData(path);
                } else if (msg.what == MSG_FAILED) {
                    int string = R.string.user_center_operation_failed;
                }
            }
        }
    }

    /**
     * Only onComplete sends a result, the code as {'code':'...'} under the current pluginId. Error
     * and cancel only hide the wait dialog.
     */
    public static final class WebOauthListener implements UCenterAuthListener {
        WeakReference<WebViewPresenter> presenterRef;

        public WebOauthListener(WebViewPresenter presenter2) {
            presenterRef = new WeakReference<>(presenter2);
        }

        @Override
        public void onStart(String loginType) {
            final WebViewPresenter presenter = presenterRef.get();
            presenter.view.showWaitDialog();
        }

        @Override
        public void onComplete(String loginType, Map<String, String> credentials) {
            final WebViewPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.hideWaitDialog();
                String code = credentials.get(SdkConstants.codeKey);
                presenter.view.sendResult(presenter.pluginId, "{'code':'" + code + "'}");
            }
        }

        @Override
        public void onError(String loginType, Throwable e) {
            final WebViewPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.hideWaitDialog();
            }
        }

        @Override
        public void onCancel(String loginType) {
            final WebViewPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.hideWaitDialog();
            }
        }
    }

    public final void sendFileData(String filePath) {
        try {
            // If reading or encoding the file throws, the exception is printed and the page gets
            // no reply.
            String fileBase64 = DeviceUtils.encodeFileToBase64(filePath);
            String fileName = new File(filePath).getName();
            // The payload is a single-quoted JSON-like string with the Base64 data and the bare
            // file name.
            view.sendResult(pluginId, "{'data':'" + fileBase64 + "','fileName':'" + fileName + "'}");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendError() {
        try {
            view.sendResult(pluginId, "{'code':-1}");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void execAction(String service, String action, String params) {
        try {
            LogUtils.error(logTag, "exec action:" + service + " plugid:" + action + " jsonStr:" + params);
            // The action becomes the pluginId before decoding, so it changes even when decoding
            // then fails.
            pluginId = action;

            String jsonArgs = "";

            if (!TextUtils.isEmpty(params)) {
                // Empty params leave the arguments as "". Invalid Base64 throws, the exception is
                // caught below, and no task is posted.
                jsonArgs = new String(Base64.decode(params, Base64.DEFAULT));
                LogUtils.error(logTag, "要解析的json字段 ===" + jsonArgs);
            }
            // Posting makes the task run on the handler's looper after this call returns, not
            // inline.
            handler.post(new JsActionTask(this, service, jsonArgs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startOauth(String type) throws Exception {
        // Requires the view to be an Activity; any other view throws ClassCastException to the
        // caller.
        UserCenterSDK.getInstance().doOauthVerify((Activity) view, type, new WebOauthListener(this));
    }

    public final void runAsync(String path) {
        // Each call starts a new thread for its ImageFileTask.
        new Thread(new ImageFileTask(this, path)).start();
    }

    public final void release() {
        try {
            // A null token removes every pending message and posted task, including queued
            // JsActionTasks.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onRealPersonResult(String status, String json) {
        LogUtils.info(logTag, "realPersonActivityCallBack status:" + json);
        // A non-empty status that differs from the current URL is loaded as a page. Otherwise the
        // json value is sent back as {'status':...}. AuditHandler always passes a null status, so
        // its calls always send.
        if (!TextUtils.isEmpty(status) && !status.equals(view.getUrl())) {
            view.loadUrl(status);
        } else {
            view.sendResult(pluginId, "{'status':'" + json + "'}");
        }
    }
}
