/*
 * Posts a ValidateBindPaySmsReq through mRequest and passes the parsed ValidateBindPayRsp to the
 * caller's callback, while error statuses go to BaseApi.onErrorMsg. The callback is also stored on
 * the instance.
 */
package com.pelmelix.agent.api.wallet;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.req.ValidateBindPaySmsReq;
import com.pelmelix.agent.model.wallet.rsp.ValidateBindPayRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class ValidateBindPaySmsApi extends BaseApi {

    /**
     * Overwritten on every request call. Inside the listener, the final parameter of the same name
     * shadows this field, so an earlier request still reports to its own callback.
     */
    private INetRequestCallBack<ValidateBindPayRsp> callBack;

    public void request(ValidateBindPaySmsReq req, final INetRequestCallBack<ValidateBindPayRsp> callBack) {
        this.callBack = callBack;
        mRequest.post(new PelmelixRequest.NetRsponseListener<ValidateBindPayRsp>() {
            @Override
            public void onSuccessful(ValidateBindPayRsp obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                ValidateBindPaySmsApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, ValidateBindPayRsp.class, "");
    }
}
