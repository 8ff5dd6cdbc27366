/*
 * Posts the caller's PageDataReq to api/user/pocket/trade/list.do and passes the parsed
 * TransactionListRsp to the caller. This class keeps no paging state. Each call sends whatever the
 * request object holds, and each response goes to that call's callback.
 */
package com.pelmelix.agent.api.wallet;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.rsp.TransactionListRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;
import com.pelmelix.hyl.net.model.PageDataReq;

public class TransactionApi extends BaseApi {

    public void request(PageDataReq req, final INetRequestCallBack<TransactionListRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<TransactionListRsp>() {
            @Override
            public void onSuccessful(TransactionListRsp obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                // Error statuses are handled by BaseApi.onErrorMsg, not by the callback, so paging
                // code cannot see which page failed.
                TransactionApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, TransactionListRsp.class, "api/user/pocket/trade/list.do");
    }
}
