/*
 * Sends a CompanyInfoBean directly to api/user/company/verify.do and passes the String reply to
 * the callback.
 */
package com.pelmelix.agent.api.me;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.bean.CompanyInfoBean;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class CompanyAuthApi extends BaseApi {
    /**
     * The bean itself is the request body; no separate request model is built.
     */
    public void request(CompanyInfoBean bean, final INetRequestCallBack<String> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String s) {
                if (callBack != null) {
                    callBack.onSuccess(s);
                }
            }

            @Override
            public void onErrorStatus(String code, String msg) {
                // Failures are handled by BaseApi's onErrorMsg, not the callback.
                onErrorMsg(code, msg);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, bean, String.class, "api/user/company/verify.do");
    }
}
