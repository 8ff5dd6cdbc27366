/*
 * Fetches a bank card list from api/user/pocket/card/list.do and passes the parsed MyBankListRsp
 * to the caller. Success and end go to the callback when it is non-null, and error statuses go to
 * BaseApi.onErrorMsg.
 */
package com.pelmelix.agent.api.wallet;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.rsp.MyBankListRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class QueryMyBankListApi extends BaseApi {

    public void request(final INetRequestCallBack<MyBankListRsp> callBack) {

        // The body handed to post is a bare new Object(), so the request carries no fields
        // supplied by the caller.
        mRequest.post(new PelmelixRequest.NetRsponseListener<MyBankListRsp>() {
            @Override
            public void onSuccessful(MyBankListRsp obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                QueryMyBankListApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, new Object(), MyBankListRsp.class, "api/user/pocket/card/list.do");
    }
}
