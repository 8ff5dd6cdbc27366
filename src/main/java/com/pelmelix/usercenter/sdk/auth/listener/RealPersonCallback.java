/*
 * Handles the server's real-person check response. It either starts a face-verification SDK that
 * is found at runtime by reflection, or opens a web page in UCenterWebViewActivity. The SDK's
 * completion callback comes back through a dynamic proxy. Its handler passes the result string to
 * handleAuditStatus, which sends it on to UCenterRealPersonActivity, a failure web page or the
 * listener. The Activity is held weakly, so once it is collected these paths do nothing and the
 * listener hears nothing. Server errors skip the SDK and go straight to the listener as ResultBean
 * JSON.
 */
package com.pelmelix.usercenter.sdk.auth.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterRealPersonActivity;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;
import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.RealPersionCheckResp;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.presenter.WebViewPresenter;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 实名认证 人像核身 回调
 */
public final class RealPersonCallback implements AuthApi.ResultListener {

    /**
     * Weak so that a pending network or SDK callback does not keep the Activity alive; onSuccess
     * and handleAuditStatus re-read it and stop on null.
     */
    WeakReference<Activity> activityRef;
    UCenterRealPersionListener listener;
    /**
     * Passed unchanged as the page-ticket extra to every Activity this class starts.
     */
    private String extraData;

    public RealPersonCallback(Activity paramActivity, UCenterRealPersionListener paramUCenterRealPersionListener, String data) {
        this.activityRef = new WeakReference<>(paramActivity);
        this.listener = paramUCenterRealPersionListener;
        this.extraData = data;
    }

    private final String logTag = "UCenter.RealPsersionCallBack";

    @Override
    public final void onSuccess(Object paramObject) {
        // The cast sits before the try block, so a result of any other type throws
        // ClassCastException to the caller instead of being caught here.
        RealPersionCheckResp realPersionCheckResp = (RealPersionCheckResp) paramObject;
        Activity activity = this.activityRef.get();
        if (activity != null) {
            try {
                if (this.listener != null) {
                    // onReady fires before any branch, even when nothing is started afterwards,
                    // e.g. isContinue "1" with neither a token nor a redirect URL.
                    this.listener.onReady();
                }
                // Only the exact string "1" continues; null or any other value opens the redirect
                // URL as given.
                if ("1".equals(realPersionCheckResp.getIsContinue())) {
                    // 1 进入下一个流程，否则打开重定向路径
                    if (!TextUtils.isEmpty(realPersionCheckResp.getVerifyToken())) {
                        //核身令牌
                        String verifyToken = realPersionCheckResp.getVerifyToken();
                        UCenterRealPersionListener paramUCenterRealPersionListener = this.listener;
                        // Reflection keeps the SDK optional. If either class or the static
                        // start(String, Context, listener) method is absent, or start throws, the
                        // catch only logs and the listener gets no audit result.
                        try {
                            // 通过反射实现
                            Class RPSDK = Class.forName("com.alibaba.security.rp.RPSDK");
                            Class RPCompletedListener = Class.forName("com.alibaba.security.rp.RPSDK$RPCompletedListener");
                            RealPersonCallback.AuditProxyHandler handler = RealPersonCallback.this.new AuditProxyHandler(paramUCenterRealPersionListener);
                            // The proxy implements the SDK's listener interface and routes every
                            // call to AuditProxyHandler; it is defined in WebViewPresenter's class
                            // loader, which must be able to see that interface.
                            Object proxy = Proxy.newProxyInstance(WebViewPresenter.class.getClassLoader(),
                                    new Class[]{RPCompletedListener},
                                    handler);
                            final String mStart = "start";
                            Method method = RPSDK.getDeclaredMethod(mStart, String.class, Context.class, RPCompletedListener);
                            // The first argument of invoke is ignored for a static method; the
                            // Activity also serves as the Context.
                            method.invoke(RPSDK, verifyToken, activity, proxy);
                        } catch (Exception e) {
                            LogUtils.error(logTag, "not found real persion authentication sdk!!");
                        }
                    } else if (!TextUtils.isEmpty(realPersionCheckResp.getRedirectUrl())) {
                        openWebView(activity, realPersionCheckResp.getRedirectUrl());
                    }
                } else {
                    openWebView(activity, realPersionCheckResp.getRedirectUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final int requestCode = 9292;

    /**
     * Adapter between the SDK's listener interface and this callback. As an inner class it reports
     * through the enclosing instance's handleAuditStatus.
     */
    final class AuditProxyHandler implements InvocationHandler {

        UCenterRealPersionListener listener;

        public AuditProxyHandler(UCenterRealPersionListener paramUCenterRealPersionListener) {
            this.listener = paramUCenterRealPersionListener;
        }

        @Override
        public final Object invoke(Object paramObject, Method paramMethod, Object[] paramArrayOfObject) throws Throwable {
            // 人脸识别 SDK 回调代理，只处理 onAuditResult
            try {
                if ("onAuditResult".equals(paramMethod.getName())) {
                    // Argument 0 is read as the audit message and argument 1 as the result code.
                    // An empty code becomes "1" only when the message is "AUDIT_PASS"; any other
                    // empty code stays "" and is reported unparsed below.
                    String auditReuslt = paramArrayOfObject[1].toString();
                    String auditMsg = paramArrayOfObject[0].toString();
                    if (TextUtils.isEmpty(auditReuslt)) {
                        if ("AUDIT_PASS".equals(auditMsg)) {
                            auditReuslt = "1";
                        }
                    }
                    LogUtils.error(logTag, "onAuditResult " + paramArrayOfObject[0] + " " + auditReuslt);
                    RealPersonCallback.this.handleAuditStatus(auditReuslt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null for every method, including unhandled ones, and swallows its own
            // exceptions so none reach the SDK.
            return null;
        }

    }

    /**
     * Failures skip all UI and pass the server status and message straight to the listener as
     * ResultBean JSON; without a listener nothing happens.
     */
    @Override
    public final void onError2(ResponseErrorBean paramResponseErrorBean) {
        if (this.listener != null) {
            ResultBean localBean = new ResultBean();
            localBean.setStatus(paramResponseErrorBean.getStatus());
            localBean.setStatusMsg(paramResponseErrorBean.getErrorMsg());
            this.listener.onAuditResult(JSON.toJSONString(localBean));
        }
    }

    // 处理核身状态码
    public final void handleAuditStatus(String statusCode) {
        // Needs both a listener and a live Activity; otherwise the status is dropped silently.
        if (this.listener != null) {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                int code;
                try {
                    // A non-numeric code such as "" or "abc" is reported to the listener as is,
                    // and nothing is opened.
                    code = Integer.parseInt(statusCode);
                } catch (NumberFormatException e) {
                    ResultBean localBean = new ResultBean();
                    localBean.setStatus(statusCode);
                    this.listener.onAuditResult(JSON.toJSONString(localBean));
                    return;
                }
                // Codes 1 to 12 open UCenterRealPersonActivity with the status and do not notify
                // the listener here, e.g. "3" opens it and "0" does not.
                if (code > 0 && code <= 12) {
                    Intent localObject = new Intent();
                    localObject.setClass(activity, UCenterRealPersonActivity.class);
                    localObject.putExtra(SdkConstants.pageTicketKey, this.extraData);
                    localObject.putExtra(SdkConstants.statusKey, statusCode);
                    activity.startActivity(localObject);
                } else {
                    // -1 is only reported. Any other code outside 1..12, e.g. "0" or "15", first
                    // opens the failure page with that status and the merchant code, then is
                    // reported.
                    if (code != -1) {

                        openWebView(activity, UserCenterConfig.getHost() + "/index.html?status=" + statusCode + "&mcc=" + UserCenterConfig.merchantCode + "#/authInfoFailed");
                    }
                    ResultBean localBean = new ResultBean();
                    localBean.setStatus(statusCode);
                    String localObject1 = JSON.toJSONString(localBean);
                    this.listener.onAuditResult((String) localObject1);
                }
            }
        }
    }

    /**
     * Started for result with requestCode 9292, so the Activity's onActivityResult receives the
     * web page's outcome under that code.
     */
    private void openWebView(Activity activity, String url) {
        Intent intent2 = new Intent();
        intent2.putExtra(SdkConstants.pageTicketKey, this.extraData);
        intent2.putExtra(SdkConstants.urlKey, url);
        intent2.setClass(activity, UCenterWebViewActivity.class);
        activity.startActivityForResult(intent2, requestCode);
    }


}
