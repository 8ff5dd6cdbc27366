/*
 * Posts a RegisterReq built by the caller to the register endpoint and returns the resulting
 * LoginRsp to the callback.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.req.RegisterReq;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 注册
 */

public class RegisterApi extends BaseApi {
    /**
     * 注册
     *
     * @param req      请求参数
     * @param callBack 结果回调
     */
    public void request(RegisterReq req, INetRequestCallBack<LoginRsp> callBack) {

        // The new login is neither saved nor used to update the headers here. The caller must
        // store it, for example with SharedPreferencesUtil.setLoginInfo, before creating more API
        // objects.
        mRequest.post(new PelmelixRequest.NetRsponseListener<LoginRsp>() {
            @Override
            public void onSuccessful(LoginRsp response) {
                if (null != callBack) {
                    // A null callback still registers the account, but the returned login is then
                    // lost.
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
        }, req, LoginRsp.class, "api/user/register.do");
    }
}
