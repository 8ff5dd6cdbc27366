/*
 * Posts a GetWayBillListReq to api/task/getTaskList.do and passes the parsed GetWayBillRsp to the
 * caller's callback. Nothing here filters or caches results. Each call sends the request as given
 * and reports that call's response.
 */
package com.pelmelix.agent.api.waybill;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.waybill.req.GetWayBillListReq;
import com.pelmelix.agent.model.waybill.rsp.GetWayBillRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class GetWayBillListApi extends BaseApi {
    public void request(GetWayBillListReq req, final INetRequestCallBack<GetWayBillRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<GetWayBillRsp>() {
            @Override
            public void onSuccessful(GetWayBillRsp obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                // Errors bypass the callback, so list screens that refresh on onSuccess must also
                // reset their loading state in onEnd.
                GetWayBillListApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, GetWayBillRsp.class, "api/task/getTaskList.do");
    }
}
