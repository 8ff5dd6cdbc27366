/*
 * Handles the bind-phone response. On success it registers the returned user id with
 * UCenterStaticUtil and then passes the LoginResp to the listener. On failure it forwards the
 * error bean to onError2.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.bean.LoginResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;

final class BindPhoneCallback extends ResultCallback<LoginResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    BindPhoneCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;
    }

    @Override
    public final void onSuccess(LoginResp loginResp) {
        LoginResp result = loginResp;
        String userIdStr = result.getUserId();
        // A null or empty user id skips initialisation, but the listener is still told of success.
        if (!TextUtils.isEmpty(userIdStr)) {
            UCenterStaticUtil.initUserInfo(userIdStr);
        }
        // Runs after initUserInfo, so the listener sees the user already set up.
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
