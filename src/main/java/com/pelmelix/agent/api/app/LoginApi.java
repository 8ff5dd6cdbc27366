/*
 * Offers three ways to log in: password, SMS validation code and ticket exchange. The first two
 * post a LoginReq to the same login endpoint and differ only in which credential field they set.
 * Neither of them saves the result, which is left to the caller. The ticket variant posts to
 * receiveTicket and stores the returned LoginRsp before calling back.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.req.LoginReq;
import com.pelmelix.agent.model.app.req.NewLoginReq;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;
import com.pelmelix.hyl.utils.MD5Utils;

/**
 * 登录
 */

public class LoginApi extends BaseApi {
    /**
     * 密码登录请求
     *
     * @param phone    手机号码
     * @param password 用户密码
     * @param callBack 结果回调
     */
    public void pswdloginRequest(String phone, String password, INetRequestCallBack<LoginRsp> callBack) {
        LoginReq req = new LoginReq();
        // The password is hashed with MD5Utils.Md5 before it is put in the body, so the plain text
        // is never placed in the request.
        req.setPassword(MD5Utils.Md5(password));
        req.setPhone(phone);
        req.setClientId("");
        mRequest.post(new PelmelixRequest.NetRsponseListener<LoginRsp>() {
            @Override
            public void onSuccessful(LoginRsp response) {
                if (null != callBack) {
                    // The returned login is not saved here. The caller must persist it, because
                    // later API objects read the saved login in their constructors.
                    callBack.onSuccess(response);
                }

            }

            @Override
            public void onErrorStatus(String errorCode, String errorMsg) {
                onErrorMsg(errorCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (null != callBack) {
                    callBack.onEnd();
                }
            }
        }, req, LoginRsp.class, "api/user/login.do");
    }

    /**
     * 验证码登录
     *
     * @param phone        手机号码
     * @param validateCode 验证码
     * @param callBack     结果回调
     */
    public void smsLoginRequest(String phone, String validateCode, INetRequestCallBack<LoginRsp> callBack) {
        LoginReq req = new LoginReq();
        // Uses the same endpoint as the password login, but the body carries validateCode in place
        // of password, which stays unset.
        req.setValidateCode(validateCode);
        req.setPhone(phone);
        req.setClientId("");
        mRequest.post(new PelmelixRequest.NetRsponseListener<LoginRsp>() {
            @Override
            public void onSuccessful(LoginRsp response) {
                if (null != callBack) {
                    // As with the password login, the result is passed on without being stored.
                    callBack.onSuccess(response);
                }

            }

            @Override
            public void onErrorStatus(String errorCode, String errorMsg) {
                onErrorMsg(errorCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (null != callBack) {
                    callBack.onEnd();
                }
            }
        }, req, LoginRsp.class, "api/user/login.do");
    }

    /**
     * ticket登录
     *
     * @param ticket
     * @param callBack
     */
    public void newLoginReq(String ticket, INetRequestCallBack<LoginRsp> callBack) {
        NewLoginReq req = new NewLoginReq();
        // The ticket is sent exactly as given, and no other credential is set.
        req.setTicket(ticket);
        mRequest.post(new PelmelixRequest.NetRsponseListener<LoginRsp>() {
            @Override
            public void onSuccessful(LoginRsp response) {
                if (null != callBack) {
                    // Saved before onSuccess and only when a callback is present, so API objects
                    // constructed afterwards pick up the new token and user id. This instance
                    // keeps its old headers.
                    SharedPreferencesUtil.setLoginInfo(response);
                    callBack.onSuccess(response);
                }

            }

            @Override
            public void onErrorStatus(String errorCode, String errorMsg) {
                onErrorMsg(errorCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (null != callBack) {
                    callBack.onEnd();
                }
            }
        }, req, LoginRsp.class, "api/user/receiveTicket.do");
    }

}
