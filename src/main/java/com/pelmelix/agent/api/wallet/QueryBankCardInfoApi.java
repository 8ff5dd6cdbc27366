/*
 * Looks up a bank card number by wrapping it in a QueryBankReq, posting it to
 * api/user/pocket/card/info.do and returning the parsed QueryBankCardInfoRsp through the callback.
 * Unlike most of the wallet APIs here, the caller passes a raw card number and the request object
 * is built inside this method.
 */
package com.pelmelix.agent.api.wallet;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.wallet.req.QueryBankReq;
import com.pelmelix.agent.model.wallet.rsp.QueryBankCardInfoRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class QueryBankCardInfoApi extends BaseApi {

    public void request(String cardNo, final INetRequestCallBack<QueryBankCardInfoRsp> callBack) {
        // A new request object is built on each call, so overlapping lookups share no request
        // state. The card number is set exactly as given, including null or empty values.
        QueryBankReq req = new QueryBankReq();
        req.setBankAccountNo(cardNo);
        mRequest.post(new PelmelixRequest.NetRsponseListener<QueryBankCardInfoRsp>() {
            @Override
            public void onSuccessful(QueryBankCardInfoRsp obj) {
                if (callBack != null) {
                    callBack.onSuccess(obj);
                }
            }

            @Override
            public void onErrorStatus(String statusCode, String errorMsg) {
                QueryBankCardInfoApi.this.onErrorMsg(statusCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, QueryBankCardInfoRsp.class, "api/user/pocket/card/info.do");
    }
}
