/*
 * Posts a request to add a driver to a fleet and reports the plain String reply. The listener
 * relays success and end to the caller's callback when one is given, and routes error status to
 * the inherited onErrorMsg rather than to the callback.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.req.AddDriverToFleetReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * @类的描述：司机加入车队
 */
public class AddDriverToFleetApi  extends BaseApi {
    public void request(AddDriverToFleetReq req, final INetRequestCallBack<String> callBack){
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String info) {
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                // The outer-class qualifier makes this call the api's own handler rather than a
                // method of the anonymous listener.
                AddDriverToFleetApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/driver/addDriver2Fleet.do");
    }
}
