/*
 * Loads the privacy agreement as a String from the privacyAgreement endpoint, posting an empty
 * body.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 隐私协议
 */

public class PrivacyAgreementApi extends BaseApi {
    public void request(INetRequestCallBack<String> callBack) {
        // The empty Object body means the request carries nothing beyond the global headers that
        // BaseApi built from the saved login.
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String response) {
                // With a null callback the text is fetched but discarded.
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
        }, new Object(), String.class, "api/user/privacyAgreement.do");

    }
}
