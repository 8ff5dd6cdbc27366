/*
 * Files a complaint about an abnormal bill fee by posting ExceptionComplainReq to
 * api/bill/complainAbnormalFee.do. On success, the server's String reply is passed to the
 * callback.
 */
package com.pelmelix.agent.api.me;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.me.req.ExceptionComplainReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class ExceptionComplainApi extends BaseApi {
    public void request(ExceptionComplainReq req, final INetRequestCallBack<String> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String entity) {
                if (callBack != null) {
                    callBack.onSuccess(entity);
                }
            }

            @Override
            public void onErrorStatus(String code, String msg) {
                // Server error codes and messages go to BaseApi's onErrorMsg. The callback sees no
                // failure call other than onEnd.
                onErrorMsg(code, msg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/bill/complainAbnormalFee.do");

    }
}
