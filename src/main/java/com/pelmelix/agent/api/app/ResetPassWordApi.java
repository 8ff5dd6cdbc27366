/*
 * Resets a forgotten password using the phone number and an SMS validation code, and sends the new
 * password to resetPass as an MD5 digest.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.req.ResetPassWordReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;
import com.pelmelix.hyl.utils.MD5Utils;

/**
 * 忘记密码
 */

public class ResetPassWordApi extends BaseApi {
    /**
     * 忘记密码请求
     *
     * @param phone        手机号
     * @param validateCode 短信验证码
     * @param password     重置后的密码
     * @param callBack     结果回调
     */
    public void request(String phone, String validateCode, String password, INetRequestCallBack<String> callBack) {
        ResetPassWordReq req = new ResetPassWordReq();
        req.setPhone(phone);
        req.setValidateCode(validateCode);
        // Hashed with the same MD5Utils.Md5 call as pswdloginRequest, so for the same password the
        // digest stored here equals the one a later password login sends.
        req.setPassword(MD5Utils.Md5(password));
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String response) {
                if (null != callBack) {
                    // A null callback still performs the reset, and only the confirmation string
                    // is dropped.
                    callBack.onSuccess(response);
                }

            }

            @Override
            public void onErrorStatus(String errorCode, String errorMsg) {
                // Errors such as a rejected code are shown through onErrorMsg, and the callback
                // gets nothing for them.
                onErrorMsg(errorCode, errorMsg);

            }

            @Override
            public void onEnd() {
                if (null != callBack) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/user/resetPass.do");
    }
}
