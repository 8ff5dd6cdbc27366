/*
 * Relays the result of AuthApi.checkThirdBind, which uses CheckPhoneResp as its response type just
 * like the phone-existence check. Success goes to onSuccess and errors go to onError2.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.bean.CheckPhoneResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class CheckThirdBindCallback extends ResultCallback<CheckPhoneResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    CheckThirdBindCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;
    }

    @Override
    public final void onSuccess(CheckPhoneResp checkPhoneResp) {
        CheckPhoneResp result = checkPhoneResp;
        // A null listener is tolerated, and the result is then discarded.
        if (this.listener != null) {
            this.listener.onSuccess(result);
        }
    }

    @Override
    public final void onError(ResponseErrorBean errorBean) {
        // The error bean reaches the listener as received.
        if (this.listener != null) {
            this.listener.onError2(errorBean);
        }
    }
}
