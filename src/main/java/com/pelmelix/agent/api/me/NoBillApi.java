/*
 * Posts NoBillsReq to api/bill/inBillList.do and delivers NoBillRsp, the same response type
 * BillListApi uses for api/bill/queryBillList.do.
 */
package com.pelmelix.agent.api.me;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.me.req.NoBillsReq;
import com.pelmelix.agent.model.me.rsp.NoBillRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class NoBillApi extends BaseApi {
    public void request(NoBillsReq req, final INetRequestCallBack<NoBillRsp> callBack) {
        // Each call issues a fresh post with an anonymous listener that forwards to callBack when
        // it is non-null.
        mRequest.post(new PelmelixRequest.NetRsponseListener<NoBillRsp>() {
            @Override
            public void onSuccessful(NoBillRsp entity) {
                if (callBack != null) {
                    callBack.onSuccess(entity);
                }
            }

            @Override
            public void onErrorStatus(String code, String msg) {
                // Error statuses are handed to BaseApi's onErrorMsg instead of the callback.
                onErrorMsg(code, msg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, NoBillRsp.class, "api/bill/inBillList.do");
    }
}
