/*
 * Posts a DispatchSubmitReq to the task assign-driver endpoint and hands the String reply to the
 * caller. Callback calls are guarded for null, and error status is sent to the inherited
 * onErrorMsg, not to the callback.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.req.DispatchSubmitReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class DispatchSubmitApi extends BaseApi {

    public void request(DispatchSubmitReq req, final INetRequestCallBack<String> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String info) {
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                DispatchSubmitApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    // onEnd is forwarded separately from onSuccess, so end-of-request handling in
                    // the caller stays apart from result handling.
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/task/assignDriver.do");
    }

}
