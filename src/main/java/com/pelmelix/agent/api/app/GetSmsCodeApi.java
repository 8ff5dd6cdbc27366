/*
 * Asks the server to send an SMS validation code to a phone number for a given business type, and
 * delivers the response as a raw String.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.req.GetSmsReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 获取短信验证码
 */

public class GetSmsCodeApi extends BaseApi {
    /**
     * 获取验证码请求
     *
     * @param phone    手机号码
     * @param type     业务类型
     * @param callBack 结果回调
     */
    public void request(String phone, String type, INetRequestCallBack<String> callBack) {
        GetSmsReq req = new GetSmsReq();
        req.setPhone(phone);
        req.setType(type);
        // The response type given to post is String.class, matching the callback's type, so the
        // caller receives the body as a String and not as a bean.
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String response) {
                // A null callback still triggers the SMS, and only the response is dropped.
                if (null != callBack) {
                    callBack.onSuccess(response);
                }

            }

            @Override
            public void onErrorStatus(String errorCode, String errorMsg) {
                onErrorMsg(errorCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (null != callBack) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/external/common/sendValidateCode.do");
    }

}
