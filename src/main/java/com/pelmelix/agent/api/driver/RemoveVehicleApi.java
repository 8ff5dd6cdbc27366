/*
 * Removes a vehicle by id by placing it in a new RemoveVehicleReq and posting that to the
 * remove-vehicle endpoint. The String reply goes to the callback on success, the end event is
 * forwarded as well, and error status goes to the inherited onErrorMsg rather than the callback.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.req.RemoveVehicleReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class RemoveVehicleApi extends BaseApi {

    public void request(String vehicleNolId, final INetRequestCallBack<String> callBack){
        RemoveVehicleReq req=new RemoveVehicleReq();
        // The id is not checked here, so any string, including null, is sent.
        req.setId(vehicleNolId);
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String info) {
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                RemoveVehicleApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/vehicle/removeVehicle.do");
    }
}
