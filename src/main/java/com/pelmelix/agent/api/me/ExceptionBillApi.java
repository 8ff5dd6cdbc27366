/*
 * Queries abnormal bill fees through api/bill/queryAbnormalFee.do and delivers them as
 * ExceptionBillRsp. ExceptionComplainApi posts complaints to api/bill/complainAbnormalFee.do using
 * the same post-and-forward pattern.
 */
package com.pelmelix.agent.api.me;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.me.req.ExceptionBillReq;
import com.pelmelix.agent.model.me.rsp.ExceptionBillRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class ExceptionBillApi extends BaseApi {
    public void request(ExceptionBillReq req, final INetRequestCallBack<ExceptionBillRsp> callBack) {
        // One post per call. A null callBack is tolerated and simply receives nothing.
        mRequest.post(new PelmelixRequest.NetRsponseListener<ExceptionBillRsp>() {
            @Override
            public void onSuccessful(ExceptionBillRsp entity) {
                if (callBack != null) {
                    callBack.onSuccess(entity);
                }
            }

            @Override
            public void onErrorStatus(String code, String msg) {
                // Error statuses bypass the callback and go to BaseApi's onErrorMsg.
                onErrorMsg(code, msg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, ExceptionBillRsp.class, "api/bill/queryAbnormalFee.do");

    }
}
