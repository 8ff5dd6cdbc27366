/*
 * Posts a bill-history request to api/bill/historyBill.do and passes the BillHistoryRsp result to
 * the caller's callback. Server error statuses go to the shared onErrorMsg handler in BaseApi
 * instead of the callback.
 */
package com.pelmelix.agent.api.me;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.me.req.BillHistoryReq;
import com.pelmelix.agent.model.me.rsp.BillHistoryRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class BillHistoryApi extends BaseApi {
    public void request(BillHistoryReq req, final INetRequestCallBack<BillHistoryRsp> callBack) {
        // Each call makes one post. The BillHistoryRsp.class argument sets the type that
        // onSuccessful receives.
        mRequest.post(new PelmelixRequest.NetRsponseListener<BillHistoryRsp>() {
            @Override
            public void onSuccessful(BillHistoryRsp entity) {
                if (callBack != null) {
                    callBack.onSuccess(entity);
                }
            }

            @Override
            public void onErrorStatus(String code, String msg) {
                onErrorMsg(code, msg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, BillHistoryRsp.class, "api/bill/historyBill.do");
    }
}
