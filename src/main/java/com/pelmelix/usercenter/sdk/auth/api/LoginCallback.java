/*
 * Completes AuthApi.loginOrRegister. A successful LoginResp with a non-empty user id first
 * initialises user info through UCenterStaticUtil and then goes to the listener. Errors are
 * forwarded unchanged, unlike the login path, which rewrites escaped newlines.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.bean.LoginResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;

final class LoginCallback extends ResultCallback<LoginResp> {

    final AuthApi api;
    final AuthApi.ResultListener listener;

    LoginCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;
    }

    @Override
    public final void onSuccess(LoginResp loginResp) {
        LoginResp result = loginResp;
        String userId = result.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            UCenterStaticUtil.initUserInfo(userId);
        }
        // The listener is notified only after user info is set, so it can rely on it.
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
