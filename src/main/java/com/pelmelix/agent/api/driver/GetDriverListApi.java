/*
 * Fetches the driver list by posting a GetDriverListReq and returns a GetDriverListRsp. The
 * anonymous listener is the only link between the network layer and the caller: it relays success
 * and end to the callback when present and sends error status to the inherited onErrorMsg.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.req.GetDriverListReq;
import com.pelmelix.agent.model.driver.rsp.GetDriverListRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class GetDriverListApi extends BaseApi {

    public void request(GetDriverListReq req, final INetRequestCallBack<GetDriverListRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<GetDriverListRsp>() {
            @Override
            public void onSuccessful(GetDriverListRsp info) {
                // Without a callback, the parsed list is discarded.
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                GetDriverListApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, GetDriverListRsp.class, "api/driver/getList.do");
    }
}
