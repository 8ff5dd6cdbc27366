/*
 * Unbinds a bank card from the wallet by posting its bindId to the pocket card unbind endpoint.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.req.UnBindCardReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 解绑银行卡
 */

public class UnBindCardApi extends BaseApi {
    public void request(String bindId,INetRequestCallBack<String> callBack){
        UnBindCardReq req = new UnBindCardReq();
        // bindId is passed on as given, with no check here for null or empty values.
        req.setBindId(bindId);
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String response) {
                // A null callback still unbinds the card, and only the response string is
                // discarded.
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
        }, req, String.class, "api/user/pocket/card/unbind.do");

    }
}
