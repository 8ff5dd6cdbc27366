/*
 * Entry point for the SDK's user-center calls. Each public method builds an HttpRequest against
 * the configured host and one endpoint constant, then sends it with a callback that holds the
 * caller's ResultListener. Calls return at once, and results arrive later through the listener's
 * onSuccess or onError2. Methods that take a request bean use sendWithBody, and the rest use send.
 * Login and the Alipay sign request first cancel pending requests by endpoint prefix, and the
 * real-person calls attach a ticket to the request before sending.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.bean.BindPhoneReq;
import com.pelmelix.usercenter.sdk.auth.bean.CheckPhoneReq;
import com.pelmelix.usercenter.sdk.auth.bean.CheckThirdBindReq;
import com.pelmelix.usercenter.sdk.auth.bean.LoginInfoReq;
import com.pelmelix.usercenter.sdk.auth.bean.OcrReq;
import com.pelmelix.usercenter.sdk.auth.bean.SmsCheckCodeReq;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.network.HttpRequest;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.network.RetrofitManager;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;

public final class AuthApi {

    /**
     * The methods below take this interface raw, so the listener's T must match the response type
     * of the call it is passed to, such as LoginResp for login or String for the SMS code.
     */
    public interface ResultListener<T> {
        /**
         * 请求成功
         */
        void onSuccess(T result);

        /**
         * 请求失败
         */
        void onError2(ResponseErrorBean result);
    }

    /**
     * Sends no request body, and the listener gets a MerchantInfoResp.
     */
    public final void initSdk(ResultListener rl) {
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiMerchantInfo).send(new MerchantInfoCallback(this, rl));
    }

    public final void register(LoginInfoReq req, ResultListener rl) {
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiUserRegister).sendWithBody(req, new RegisterCallback(this, rl));
    }

    public final void loginOrRegister(LoginInfoReq req, ResultListener rl) {
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiRegisterOrLogin).sendWithBody(req, new LoginCallback(this, rl));
    }

    public final void login(LoginInfoReq req, ResultListener rl) {
        // Cancels requests matched by the login endpoint prefix first, so a repeated login call
        // does not leave an older one pending alongside the new one.
        RetrofitManager.getInstance().cancelByPrefix(SdkConstants.apiUserLogin);
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiUserLogin).sendWithBody(req, new LoginAfterClearingCacheCallback(this, rl));
    }

    public final void getSmsCheckCode(SmsCheckCodeReq req, ResultListener rl) {
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiSmsSendCode).sendWithBody(req, new SmsCodeCallback(this, rl));
    }

    public final void bindPhone(BindPhoneReq req, ResultListener rl) {
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiBindPhone).sendWithBody(req, new BindPhoneCallback(this, rl));
    }

    public final void ocr(OcrReq req, ResultListener rl) {
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiUploadIdCard).sendWithBody(req, new OcrCallback(this, rl));
    }

    public final void getAlipaySign(ResultListener rl) {
        // Uses the same prefix cancel as login, so only the latest Alipay sign request stays
        // pending.
        RetrofitManager.getInstance().cancelByPrefix(SdkConstants.apiAlipayAuthInfo);
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiAlipayAuthInfo).send(
                new AlipayAuthInfoCallback(this, rl));
    }

    public final void checkPhoneNumber(ResultListener rl) {
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiCheckPhoneNumber).send(
                new CheckPageTicketCallback(this, rl));
    }

    public final void checkPhone(CheckPhoneReq req, ResultListener rl) {
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiExistPhone).sendWithBody(req,
                new CheckPhoneCallback(this, rl));
    }

    /**
     * 检查真人认证状态
     */
    public final void checkRealPerson(ResultListener rl, String ticket) {
        // Logs only whether a ticket was given, and masks its value as "***".
        LogUtils.error("TAG", "ticket:" + (ticket == null ? "null" : "***"));
        HttpRequest request = HttpRequest.create2(UserCenterConfig.getHost(),
                SdkConstants.apiCheckRealPersonStatus);
        // Must be set before send so that the ticket goes out with this request.
        request.ticket = ticket;
        request.send(new RealPersonCheckCallback(this, rl));
    }

    /**
     * 通知真人认证
     */
    public final void notifyRealPerson(ResultListener rl, String ticket) {
        HttpRequest request = HttpRequest.create2(UserCenterConfig.getHost(),
                SdkConstants.apiRealPersonStatus);
        request.ticket = ticket;
        request.send(new NotifyRealPersonCallback(this, rl));
    }

    /**
     * The SDK keeps no sign-in session of its own (the ticket goes to the host app), so there is
     * nothing to end on the server: the listener is told at once.
     */
    public final void logout(ResultListener rl) {
        // There is no null check here, so rl must be non-null, unlike the network calls whose
        // callbacks skip a null listener. The listener receives null as its result.
        rl.onSuccess(null);
    }

    public final void checkThirdBind(ResultListener rl, CheckThirdBindReq req) {
        HttpRequest.create2(UserCenterConfig.getHost(), SdkConstants.apiCheckThirdBind).sendWithBody(req,
                new CheckThirdBindCallback(this, rl));
    }
}
