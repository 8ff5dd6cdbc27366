/*
 * Delivers the result of AuthApi.checkPhoneNumber. The CheckPageTicketResp goes unchanged to the
 * listener's onSuccess, and any error bean goes to onError2.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.bean.CheckPageTicketResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class CheckPageTicketCallback extends ResultCallback<CheckPageTicketResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    CheckPageTicketCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;

    }

    @Override
    public final void onSuccess(CheckPageTicketResp checkPageTicketResp) {
        CheckPageTicketResp result = checkPageTicketResp;
        // Both paths skip delivery when no listener was given, so a null listener simply discards
        // the outcome.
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
