/*
 * Posts a WorkingTaskReq to api/task/finishTask.do and passes the response body back as a String.
 * When the callback is non-null it receives onSuccess and onEnd, and error statuses go to the
 * inherited onErrorMsg.
 */
package com.pelmelix.agent.api.waybill;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.waybill.req.WorkingTaskReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class WorkingTaskApi extends BaseApi {

    public void request(WorkingTaskReq req, final INetRequestCallBack<String> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                // The callback is not told about errors, so onEnd is its only signal that the call
                // has finished.
                WorkingTaskApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/task/finishTask.do");
    }
}
