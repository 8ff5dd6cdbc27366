/*
 * Submits a CashReq to api/user/pocket/withdraw.do and returns the parsed CashRsp through the
 * caller's callback. Error statuses go to BaseApi.onErrorMsg instead.
 */
package com.pelmelix.agent.api.wallet;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.req.CashReq;
import com.pelmelix.agent.model.wallet.rsp.CashRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class WithdrawCashApi extends BaseApi {

    public void request(CashReq req, final INetRequestCallBack<CashRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<CashRsp>() {
            @Override
            public void onSuccessful(CashRsp obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                // After an error status the callback gets no onSuccess, so a caller must not treat
                // onEnd alone as a completed withdrawal.
                WithdrawCashApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, CashRsp.class, "api/user/pocket/withdraw.do");
    }
}
