/*
 * Posts a driver's details to the add-driver endpoint and passes the AddDriverRsp reply to the
 * caller. Success and end events are forwarded to the caller's callback, while error status goes
 * to the inherited onErrorMsg, so this class never passes errors to the callback.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.rsp.AddDriverRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class AddDriverApi extends BaseApi {

    /**
     * A null callBack is allowed: the request is still sent and its results are dropped.
     */
    public void request(DriverInfoBean datas, final INetRequestCallBack<AddDriverRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<AddDriverRsp>() {
            @Override
            public void onSuccessful(AddDriverRsp info) {
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                AddDriverApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, datas, AddDriverRsp.class, "api/driver/addDriver.do");
    }

}
