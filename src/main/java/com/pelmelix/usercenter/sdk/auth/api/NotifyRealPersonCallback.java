/*
 * Returns the outcome of AuthApi.notifyRealPerson, the notification request that carries a ticket,
 * to its listener. Success delivers the NotifyRealPersionResp as is, and failure passes the error
 * bean to onError2.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.bean.NotifyRealPersionResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class NotifyRealPersonCallback extends ResultCallback<NotifyRealPersionResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    NotifyRealPersonCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;
    }

    @Override
    public final void onSuccess(NotifyRealPersionResp notifyRealPersonResp) {
        NotifyRealPersionResp result = notifyRealPersonResp;
        // Delivery is skipped for a null listener, on both success and error.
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
