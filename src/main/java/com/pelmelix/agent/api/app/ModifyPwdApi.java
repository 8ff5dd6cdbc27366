/*
 * Posts a ModifyPwdReq built by the caller, unchanged, to the modifyPass endpoint and returns the
 * String response.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.req.ModifyPwdReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 修改登录密码
 */

public class ModifyPwdApi extends BaseApi {
    /**
     * No hashing happens here, unlike the other password calls, so any digest the request needs
     * must already be in req.
     */
    public void request(ModifyPwdReq req, INetRequestCallBack<String> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String response) {
                // A null callback still sends the change, and only the response is lost.
                if (null != callBack) {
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
        }, req, String.class, "api/user/modifyPass.do");

    }
}
