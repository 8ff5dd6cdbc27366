/*
 * Fetches the vehicle list by posting a GetVehicleListReq and passes the GetVehicleListRsp to the
 * caller. Success and end go to the callback when it is non-null, and error codes and messages are
 * sent to the inherited onErrorMsg, so this class does not pass them to the callback.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.req.GetVehicleListReq;
import com.pelmelix.agent.model.driver.rsp.GetVehicleListRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class GetVehicleListApi extends BaseApi {

    /**
     * req is posted unchanged, so the caller fills in any query fields.
     */
    public void request(GetVehicleListReq req, final INetRequestCallBack<GetVehicleListRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<GetVehicleListRsp>() {
            @Override
            public void onSuccessful(GetVehicleListRsp info) {
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                GetVehicleListApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, GetVehicleListRsp.class, "api/vehicle/getList.do");
    }

}
