/*
 * Removes a driver by id. The id is wrapped in a RemoveDriverReq before posting, and the String
 * reply is relayed to the caller's callback, while error status is handled by the inherited
 * onErrorMsg instead.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.req.RemoveDriverReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class RemoveDriverApi extends BaseApi {

    public void request(String driverId, final INetRequestCallBack<String> callBack){
        // A fresh request object is built on each call, and the driverId goes in without any
        // check, null included.
        RemoveDriverReq req=new RemoveDriverReq();
        req.setId(driverId);
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String info) {
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                RemoveDriverApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/driver/removeDriver.do");
    }

}
