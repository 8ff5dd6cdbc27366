/*
 * Posts a WayBillDetailsReq to api/task/taskInfo.do and passes the parsed WayBillDetailsRsp to the
 * caller. Success and end go to the callback, and error statuses go to BaseApi.onErrorMsg.
 */
package com.pelmelix.agent.api.waybill;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.waybill.req.WayBillDetailsReq;
import com.pelmelix.agent.model.waybill.rsp.WayBillDetailsRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class GetWayBillDetailsApi extends BaseApi {
    /**
     * TaskConfirmApi takes the same WayBillDetailsReq type, so the object used here can also be
     * passed to that confirmation call.
     */
    public void request(WayBillDetailsReq req, final INetRequestCallBack<WayBillDetailsRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<WayBillDetailsRsp>() {
            @Override
            public void onSuccessful(WayBillDetailsRsp obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                GetWayBillDetailsApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, WayBillDetailsRsp.class, "api/task/taskInfo.do");
    }
}
