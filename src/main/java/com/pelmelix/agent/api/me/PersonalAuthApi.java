/*
 * Submits personal verification to api/user/personal/verify.do and returns a PersonalRsp.
 * CompanyAuthApi is the company counterpart, and it gets only a String back.
 */
package com.pelmelix.agent.api.me;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.me.req.PersonalReq;
import com.pelmelix.agent.model.me.rsp.PersonalRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class PersonalAuthApi extends BaseApi {
    public void request(PersonalReq req, final INetRequestCallBack<PersonalRsp> callBack) {
        // The PersonalReq is the request body, and PersonalRsp.class tells the request layer what
        // type onSuccessful receives.
        mRequest.post(new PelmelixRequest.NetRsponseListener<PersonalRsp>() {
            @Override
            public void onSuccessful(PersonalRsp entity) {
                if (callBack != null) {
                    callBack.onSuccess(entity);
                }
            }

            @Override
            public void onErrorStatus(String code, String msg) {
                // Errors skip the callback and go to BaseApi's onErrorMsg.
                onErrorMsg(code, msg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, PersonalRsp.class, "api/user/personal/verify.do");
    }
}
