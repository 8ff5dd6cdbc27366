/*
 * Forwards the result of AuthApi.checkRealPerson, the status query sent with a ticket, to the
 * listener. The RealPersionCheckResp goes out on success and the ResponseErrorBean through
 * onError2 on error.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.bean.RealPersionCheckResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class RealPersonCheckCallback extends ResultCallback<RealPersionCheckResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    RealPersonCheckCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;
    }

    @Override
    public final void onSuccess(RealPersionCheckResp realPersonCheckResp) {
        RealPersionCheckResp result = realPersonCheckResp;
        // With no listener, both outcomes are dropped.
        if (this.listener != null) {
            this.listener.onSuccess(result);
        }
    }

    @Override
    public final void onError(ResponseErrorBean errorBean) {
        // The error bean is passed on without change.
        if (this.listener != null) {
            this.listener.onError2(errorBean);
        }
    }
}
