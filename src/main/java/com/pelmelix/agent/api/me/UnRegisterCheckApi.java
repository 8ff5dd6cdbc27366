/*
 * Queries api/user/unregisterCheck.do and returns UnRegisterCheckRsp. Unlike the other APIs in
 * this package, it takes no request model from the caller.
 */
package com.pelmelix.agent.api.me;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.me.rsp.UnRegisterCheckRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class UnRegisterCheckApi extends BaseApi {
    public void request(final INetRequestCallBack<UnRegisterCheckRsp> callBack) {
        // A bare new Object() is passed as the request body, so no caller fields are sent.
        mRequest.post(new PelmelixRequest.NetRsponseListener<UnRegisterCheckRsp>() {
            @Override
            public void onSuccessful(UnRegisterCheckRsp entity) {
                if (callBack != null) {
                    callBack.onSuccess(entity);
                }
            }

            @Override
            public void onErrorStatus(String code, String msg) {
                // Errors go to BaseApi's onErrorMsg rather than the callback.
                onErrorMsg(code, msg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, new Object(), UnRegisterCheckRsp.class, "api/user/unregisterCheck.do");
    }
}
