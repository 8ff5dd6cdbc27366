/*
 * Hands the ID-card upload result from AuthApi.ocr to the listener. The OcrResp goes unchanged to
 * onSuccess, and on failure the error bean goes to onError2.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.bean.OcrResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class OcrCallback extends ResultCallback<OcrResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    OcrCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;

    }

    @Override
    public final void onSuccess(OcrResp ocrResp) {
        OcrResp result = ocrResp;
        // A null listener means the result is discarded.
        if (this.listener != null) {
            this.listener.onSuccess(result);
        }
    }

    @Override
    public final void onError(ResponseErrorBean errorBean) {
        if (this.listener != null) {
            this.listener.onError2(errorBean);
        }
    }
}
