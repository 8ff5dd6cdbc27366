/*
 * Builds a SendBindPaySmsReq from an order number and a bind id, posts it through mRequest and
 * returns the raw response as a String instead of a parsed model. Success and end are passed on to
 * the callback, and error statuses are handled by BaseApi.onErrorMsg.
 */
package com.pelmelix.agent.api.wallet;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.req.SendBindPaySmsReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class SendPaySmsApi extends BaseApi {

    public void request(String orderNo, String bindId, final INetRequestCallBack<String> callBack) {
        // Both values are set exactly as given, so nulls reach the request object unchanged.
        SendBindPaySmsReq req = new SendBindPaySmsReq();
        req.setOrderNo(orderNo);
        req.setBindId(bindId);
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                SendPaySmsApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "");
    }
}
