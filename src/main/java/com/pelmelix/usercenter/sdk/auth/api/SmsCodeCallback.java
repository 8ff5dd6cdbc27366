/*
 * Reports the outcome of AuthApi.getSmsCheckCode. The server's success body arrives as a plain
 * String and is handed to onSuccess as is, and errors go to onError2.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class SmsCodeCallback extends ResultCallback<String> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    SmsCodeCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;

    }

    @Override
    public final void onSuccess(String s) {
        String result = s;
        // Skipped when no listener was given.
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
