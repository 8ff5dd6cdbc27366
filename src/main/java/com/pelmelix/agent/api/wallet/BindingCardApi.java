/*
 * Sends a card-binding confirmation to api/user/pocket/card/bind/sure.do through the mRequest
 * inherited from BaseApi and passes the parsed BindCardSureRsp back to the caller. On success the
 * caller's callback gets onSuccess and then the end signal. An error status goes to
 * BaseApi.onErrorMsg instead of the callback.
 */
package com.pelmelix.agent.api.wallet;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.req.BindingCardReq;
import com.pelmelix.agent.model.wallet.rsp.BindCardSureRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class BindingCardApi extends BaseApi {

    public void request(BindingCardReq req, final INetRequestCallBack<BindCardSureRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<BindCardSureRsp>() {
            @Override
            public void onSuccessful(BindCardSureRsp obj) {
                // A null callback is allowed. The request is still sent and the result is
                // discarded.
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                // The callback gets no error call here, so a caller that shows progress or locks
                // the UI has to undo that in onEnd.
                BindingCardApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, BindCardSureRsp.class, "api/user/pocket/card/bind/sure.do");
    }
}
