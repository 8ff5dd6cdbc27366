/*
 * Posts HasBillsReq to api/bill/outBillList.do and delivers the HasBillRsp result. NoBillApi is
 * its counterpart for api/bill/inBillList.do.
 */
package com.pelmelix.agent.api.me;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.me.req.HasBillsReq;
import com.pelmelix.agent.model.me.rsp.HasBillRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class HasBillApi extends BaseApi {
    public void request(HasBillsReq req, final INetRequestCallBack<HasBillRsp> callBack) {
        // The response class passed to post decides what type onSuccessful receives; here that is
        // HasBillRsp.
        mRequest.post(new PelmelixRequest.NetRsponseListener<HasBillRsp>() {
            @Override
            public void onSuccessful(HasBillRsp entity) {
                if (callBack != null) {
                    callBack.onSuccess(entity);
                }
            }

            @Override
            public void onErrorStatus(String code, String msg) {
                // Error statuses go to BaseApi's onErrorMsg, and the callback is not told.
                onErrorMsg(code, msg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, HasBillRsp.class, "api/bill/outBillList.do");
    }
}
