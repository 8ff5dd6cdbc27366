/*
 * Requests a driver's vehicle list with a GetMyCarListReq and delivers a GetMyCarListRsp. Each
 * listener event is handled on its own: success and end are relayed to the caller's callback if it
 * is non-null, while errors are passed to the inherited onErrorMsg.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.req.GetMyCarListReq;
import com.pelmelix.agent.model.driver.rsp.GetMyCarListRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class GetMyCarListApi extends BaseApi {

    /**
     * The class passed to post matches the listener's type parameter, so change both together.
     */
    public void request(GetMyCarListReq req, final INetRequestCallBack<GetMyCarListRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<GetMyCarListRsp>() {
            @Override
            public void onSuccessful(GetMyCarListRsp info) {
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                GetMyCarListApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, GetMyCarListRsp.class, "api/driver/getDriverVehicleList.do");
    }

}
