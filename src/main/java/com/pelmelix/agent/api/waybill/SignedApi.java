/*
 * Posts to api/task/signContract.do with no caller-supplied fields and returns the response body
 * as a String. Success and end go to the callback, and error statuses go to BaseApi.onErrorMsg.
 */
package com.pelmelix.agent.api.waybill;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class SignedApi extends BaseApi {

    public void request(final INetRequestCallBack<String> callBack) {
        // A bare new Object() is posted as the body, which is why request takes no request
        // argument.
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                SignedApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, new Object(), String.class, "api/task/signContract.do");
    }
}
