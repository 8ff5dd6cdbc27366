/*
 * Fetches one bill's details from api/bill/queryBill.do using BillInfoReq and returns them as
 * BillInfoRsp. It follows the same post-and-forward pattern as the other bill APIs.
 */
package com.pelmelix.agent.api.me;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.me.req.BillInfoReq;
import com.pelmelix.agent.model.me.rsp.BillInfoRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class GetBillInfoApi extends BaseApi {
    public void request(BillInfoReq req, final INetRequestCallBack<BillInfoRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<BillInfoRsp>() {
            @Override
            public void onSuccessful(BillInfoRsp entity) {
                if (callBack != null) {
                    callBack.onSuccess(entity);
                }
            }

            @Override
            public void onErrorStatus(String code, String msg) {
                // Errors go only to onErrorMsg in BaseApi.
                onErrorMsg(code, msg);
            }

            @Override
            public void onEnd() {
                // onEnd is forwarded through its own null check, whether or not onSuccessful ran.
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, BillInfoRsp.class, "api/bill/queryBill.do");
    }
}
