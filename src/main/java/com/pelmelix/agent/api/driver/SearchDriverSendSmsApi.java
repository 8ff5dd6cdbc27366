/*
 * Wraps a phone number in a GetSmsReq and posts it to the send-add-SMS endpoint, returning the
 * reply as a SearchRsp. Success and end go to the caller's callback when it is non-null, and error
 * status is passed to the inherited onErrorMsg instead.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.req.GetSmsReq;
import com.pelmelix.agent.model.driver.rsp.SearchRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 类的描述：发送添加司机短信
 */
public class SearchDriverSendSmsApi extends BaseApi {

    public void request(String phone, final INetRequestCallBack<SearchRsp> callBack) {
        // The phone number is not checked here and is sent exactly as passed, null included.
        GetSmsReq req = new GetSmsReq();
        req.setPhone(phone);
        mRequest.post(new PelmelixRequest.NetRsponseListener<SearchRsp>() {
            @Override
            public void onSuccessful(SearchRsp info) {
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                SearchDriverSendSmsApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, SearchRsp.class, "api/driver/sendAddSms.do");
    }


}
