/*
 * Relays the outcome of the Alipay auth-info request from AuthApi.getAlipaySign to the caller's
 * ResultListener. On success the response bean goes to onSuccess unchanged, and on failure the
 * error bean goes to onError2.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.bean.AlipayAuthInfoResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class AlipayAuthInfoCallback extends ResultCallback<AlipayAuthInfoResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    AlipayAuthInfoCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;

    }

    @Override
    public final void onSuccess(AlipayAuthInfoResp alipayAuthInfoResp) {
        AlipayAuthInfoResp result = alipayAuthInfoResp;
        // A null listener is allowed, and the result is then dropped.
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
