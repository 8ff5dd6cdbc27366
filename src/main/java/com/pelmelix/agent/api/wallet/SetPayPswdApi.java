/*
 * Posts a SetPayPswdReq to api/user/pocket/password/reset.do and passes the response body back as
 * a String without model parsing. Success and the end signal go to the caller's callback, which
 * may be null. Error statuses go to the inherited onErrorMsg.
 */
package com.pelmelix.agent.api.wallet;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.req.SetPayPswdReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 重置支付密码接口
 */

public class SetPayPswdApi extends BaseApi{

    public void request(SetPayPswdReq req, final INetRequestCallBack<String> callBack){
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String obj) {
                if (callBack != null){
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                // No error reaches the callback, so any progress state must be cleared in onEnd.
                SetPayPswdApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null){
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/user/pocket/password/reset.do");
    }
}
