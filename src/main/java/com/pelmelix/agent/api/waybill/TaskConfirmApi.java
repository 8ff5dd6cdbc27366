/*
 * Posts a WayBillDetailsReq to api/task/taskConfirm.do and returns the response body as a String.
 * It shares the request type with GetWayBillDetailsApi, but it calls a different endpoint and
 * leaves the response unparsed.
 */
package com.pelmelix.agent.api.waybill;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.waybill.req.WayBillDetailsReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class TaskConfirmApi extends BaseApi {

    public void request(WayBillDetailsReq req, final INetRequestCallBack<String> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                // Error statuses are handled by BaseApi.onErrorMsg and never reach the callback.
                TaskConfirmApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/task/taskConfirm.do");
    }
}
