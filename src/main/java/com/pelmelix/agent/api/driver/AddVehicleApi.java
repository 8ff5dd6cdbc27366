/*
 * Posts a CarInfoBean to the vehicle upsert endpoint and returns the String reply to the caller.
 * Success and end reach the callback only when it is non-null, and error codes and messages go to
 * the inherited onErrorMsg.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class AddVehicleApi extends BaseApi {

    /**
     * The bean is posted as given, and no fields are set or checked here.
     */
    public void request(CarInfoBean datas, final INetRequestCallBack<String> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String info) {
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                AddVehicleApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, datas, String.class, "api/vehicle/upsertVehicle.do");
    }
}
