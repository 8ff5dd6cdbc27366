/*
 * Drives the screen for resetting the login password or setting a pay password by SMS code.
 * onMvpCreate caches the view and asks it to build its title, SMS-sending area and pay-password
 * mode. clickSetPswd checks the form locally, and the three request methods then send it to the
 * server. Every callback reports through the view cached in onMvpCreate, so that hook must run
 * before any request is made. Both onSuccess and onEnd are forwarded to the view.
 */
package com.pelmelix.agent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelmelix.agent.IView.IForgetPwdView;
import com.pelmelix.agent.api.app.GetSmsCodeApi;
import com.pelmelix.agent.api.app.ResetPassWordApi;
import com.pelmelix.agent.api.wallet.SetPayPswdApi;
import com.pelmelix.agent.model.wallet.req.SetPayPswdReq;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.MD5Utils;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;

public class ForgetPwdPresenter extends BasePresenter<IForgetPwdView> {

    /**
     * Used only as the context for toast messages in clickSetPswd.
     */
    private Context mContext;

    private IForgetPwdView forgetPwdView;

    public ForgetPwdPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onMvpCreate() {
        // Request callbacks read this field rather than calling getView, so a request started
        // before onMvpCreate would find it null.
        forgetPwdView = getView();
        forgetPwdView.initViewTitle();
        forgetPwdView.displaySendSms();
        forgetPwdView.displayPayPswdType();
    }

    /**
     * 点击设置密码时校验输入
     *
     * @param phone 手机号
     * @param pswd  密码
     * @param code  验证码
     */
    public boolean clickSetPswd(String phone, String pswd, String code) {
        // Checks run in order and stop at the first failure, which shows one toast and returns
        // false; with both phone and code empty, only the phone message appears.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请填写手机号");
            return false;
        } else if (TextUtils.isEmpty(pswd)) {
            ToastUtils.show(mContext, "请输入密码");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, "请填写验证码");
            return false;
        }

        // The format check comes after the emptiness checks, so a blank phone gets the "fill in"
        // message rather than "wrong number".
        if (!PelmelixUtil.isMobile(phone)) {
            ToastUtils.show(mContext, "手机号错误");
            return false;
        }

        int length = pswd.length();
        // Both bounds are inclusive: 6 and 14 characters pass, while 5 or 15 characters fail.
        if (length < 6 || length > 14) {
            ToastUtils.show(mContext, "密码长度不符");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码的网络请求
     *
     * @param mobile 手机号
     * @param type   验证类型
     */
    public void getSmsCode(String mobile, String type) {

        GetSmsCodeApi getSmsCodeApi = new GetSmsCodeApi();
        // The verification type is passed through unchanged, so the caller decides which kind of
        // code is sent.
        getSmsCodeApi.request(mobile, type, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                forgetPwdView.netGetSmsSuccess();
            }

            @Override
            public void onEnd() {
                forgetPwdView.netEnd();
            }
        });
    }

    /**
     * 找回密码的网络请求
     *
     * @param mobile 手机号
     * @param pswd   密码
     * @param code   验证码
     */
    public void resetPwdRequest(String mobile, String pswd,
                                String code) {
        ResetPassWordApi resetPassWordApi = new ResetPassWordApi();
        // The password is handed to the API exactly as given, whereas setPayPswd hashes its
        // password here before sending.
        resetPassWordApi.request(mobile, pswd, code, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                forgetPwdView.netSetPwdSuccess();
            }

            @Override
            public void onEnd() {
                forgetPwdView.netEnd();
            }
        });
    }


    /**
     * 设置支付密码的网络请求
     *
     * @param pswd         设置的密码
     * @param validateCode 短信验证码
     */
    public void setPayPswd(String pswd, String validateCode) {

        SetPayPswdReq req = new SetPayPswdReq();
        req.setValidateCode(validateCode);
        // Only the MD5 digest of the pay password goes into the request; the plain text is not
        // sent.
        req.setPassword(MD5Utils.Md5(pswd));

        SetPayPswdApi payPswdApi = new SetPayPswdApi();
        payPswdApi.request(req, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Uses the same view callback as resetPwdRequest, so the view cannot tell which of
                // the two requests succeeded.
                forgetPwdView.netSetPwdSuccess();
            }

            @Override
            public void onEnd() {
                forgetPwdView.netEnd();
            }
        });
    }
}
