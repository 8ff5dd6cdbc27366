/*
 * Submits the card-binding form held in BindingCardSendSmsReq to
 * api/user/pocket/card/bind/submit.do and passes the parsed BindingCardSendSmsRsp back through the
 * caller's callback. It uses the same listener shape as the other wallet APIs: success and end go
 * to the callback, and error statuses go to the inherited onErrorMsg.
 */
package com.pelmelix.agent.api.wallet;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.req.BindingCardSendSmsReq;
import com.pelmelix.agent.model.wallet.rsp.BindingCardSendSmsRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class BindingCardSendSmsApi extends BaseApi {

    public void request(BindingCardSendSmsReq req, final INetRequestCallBack<BindingCardSendSmsRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<BindingCardSendSmsRsp>() {
            @Override
            public void onSuccessful(BindingCardSendSmsRsp obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                // Error statuses skip the callback entirely, so a caller waiting on it will never
                // receive a failure notice.
                BindingCardSendSmsApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, BindingCardSendSmsRsp.class, "api/user/pocket/card/bind/submit.do");
    }
}
