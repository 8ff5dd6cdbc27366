/*
 * Checks the real-person verification status for a ticket as soon as the presenter is built. It
 * reports the answer to the view and to the SDK-wide UCenterRealPersionListener. The constructor
 * builds page URLs from the configured host, merchant code and ticket, clears the view, and calls
 * notifyRealPerson. RealPersonCallback holds the presenter weakly and maps each status to one of
 * the view's setters.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import com.alibaba.fastjson.JSON;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.NotifyRealPersionResp;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterRealPersionListener;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApi;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApiImpl;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.view.LoginInfoCallback;

import java.lang.ref.WeakReference;

/**
 * 描述:实人认证
 */
public final class RealPersonPresenter {
    public static String TAG = "UCenter.UCenterRealPersonPresenter";
    public LoginInfoCallback view;

    private UserCenterApi authApi;
    private String detailsUrl;
    private String authUrl;
    private String ticket;

    public RealPersonPresenter(LoginInfoCallback callback, String ticket) {
        authApi = new UserCenterApiImpl();
        view = callback;

        // Both page URLs share this base with the mcc and ticket query parameters and differ only
        // in the hash route. authUrl is the page handed to the view when the request fails.
        String host = String.format("%s/index.html?mcc=%s&ticket=%s", UserCenterConfig.getHost(), UserCenterConfig.merchantCode, ticket);
        detailsUrl = host + "#/faceDetails";
        authUrl = host + "#/authPage?notAli=1";

        // The view is cleared before the request is sent, so the reply is written onto cleared
        // state.
        this.view.clearLoginInfo();
        this.authApi.notifyRealPerson(ticket, new RealPersonCallback(this));
        this.ticket = ticket;
    }


    public static final class RealPersonCallback implements AuthApi.ResultListener {

        public RealPersonCallback(RealPersonPresenter presenter2) {
            presenterRef = new WeakReference<>(presenter2);
        }

        WeakReference<RealPersonPresenter> presenterRef;

        @Override
        public void onSuccess(Object resultEntity) {
            NotifyRealPersionResp resp = (NotifyRealPersionResp) resultEntity;
            final RealPersonPresenter presenter = presenterRef.get();
            try {
                if (presenter != null) {
                    // Every "statusCode" substring in the serialized response is replaced with
                    // "status", so the listener gets a JSON string keyed by status.
                    final String resultString = JSON.toJSONString(resp).replace("statusCode", "status");
                    // "-1" goes only to updateLoginInfo and is not reported to the listener. "1"
                    // goes to setLoginInfo and any other code to saveLoginInfo, both with the
                    // redirect URL and message.
                    if (!"-1".equals(resp.getStatusCode())) {
                        UCenterRealPersionListener onRealPersonListener = UserCenterSDK.getInstance().getOnRealPersonListener();
                        if (onRealPersonListener != null) {
                            onRealPersonListener.onAuditResult(resultString);
                        }
                        if ("1".equals(resp.getStatusCode())) {
                            presenter.view.setLoginInfo(resp.getRedirectUrl(), resp.getStatusMsg());
                        } else {
                            presenter.view.saveLoginInfo(resp.getRedirectUrl(), resp.getStatusMsg());
                        }
                    } else {
                        presenter.view.updateLoginInfo(resp.getStatusCode(), resp.getStatusMsg());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError2(ResponseErrorBean errorResp) {
            final RealPersonPresenter presenter = presenterRef.get();
            try {
                if (presenter != null) {
                    // A response object is built from the error so the listener receives the same
                    // JSON shape as on success.
                    final NotifyRealPersionResp resp = new NotifyRealPersionResp();
                    resp.setStatusCode(errorResp.getStatus());
                    resp.setStatusMsg(errorResp.getErrorMsg());
                    // On failure the view always gets the auth page URL. The listener is skipped
                    // when the view's stored info equals h5Tag.
                    presenter.view.saveLoginInfo(presenter.authUrl, errorResp.getErrorMsg());
                    if (!SdkConstants.h5Tag.equals(presenter.view.getLoginInfo())) {
                        UCenterRealPersionListener onRealPersonListener = UserCenterSDK.getInstance().getOnRealPersonListener();
                        if (onRealPersonListener != null) {
                            final String resultString = JSON.toJSONString(resp).replace("statusCode", "status");
                            onRealPersonListener.onAuditResult(resultString);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
