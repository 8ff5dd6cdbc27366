/*
 * Posts a CarFreeReq to api/task/carFreeReport.do and passes the response body back as a String.
 * When the callback is non-null it receives onSuccess and onEnd, and error statuses are handled by
 * the inherited onErrorMsg.
 */
package com.pelmelix.agent.api.waybill;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.waybill.req.CarFreeReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class CarFreeApi extends BaseApi {

    public void request(CarFreeReq req, final INetRequestCallBack<String> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                // The callback learns of a failure only through onEnd arriving without a preceding
                // onSuccess.
                CarFreeApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/task/carFreeReport.do");
    }
}
