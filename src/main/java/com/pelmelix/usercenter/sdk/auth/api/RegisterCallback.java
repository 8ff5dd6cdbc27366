/*
 * Delivers the RegisterResp from AuthApi.register to the listener on success and the error bean on
 * failure. Unlike the login callbacks, it does not initialise user info.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.bean.RegisterResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class RegisterCallback extends ResultCallback<RegisterResp> {

    final AuthApi api;
    final AuthApi.ResultListener listener;

    RegisterCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        api = authApi;
        listener = rl;
    }

    @Override
    public final void onSuccess(RegisterResp registerResp) {
        RegisterResp result = registerResp;
        // A null listener is allowed, and the result is then dropped.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public final void onError(ResponseErrorBean errorBean) {
        if (listener != null) {
            listener.onError2(errorBean);
        }
    }
}
