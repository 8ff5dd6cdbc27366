/*
 * Completes AuthApi.login. On success it sets up user info from the returned user id and then
 * notifies the listener. On failure it turns escaped line breaks in the error message into real
 * ones before forwarding the bean.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.bean.LoginResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;

final class LoginAfterClearingCacheCallback extends ResultCallback<LoginResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    LoginAfterClearingCacheCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;
    }

    @Override
    public final void onSuccess(LoginResp loginResp) {
        LoginResp result = loginResp;
        String userId = result.getUserId();
        // Skipped for a null or empty id, but the listener still gets the response.
        if (!TextUtils.isEmpty(userId)) {
            UCenterStaticUtil.initUserInfo(userId);
        }
        if (this.listener != null) {
            this.listener.onSuccess(result);
        }
    }

    @Override
    public final void onError(ResponseErrorBean errorBean) {
        if (this.listener != null) {
            if (!TextUtils.isEmpty(errorBean.getErrorMsg())){
                // The regex matches a backslash followed by n, so a message holding Wrong
                // code\nRetry as literal text reaches the listener split onto two lines. The bean
                // is changed in place, and only when a listener exists.
                errorBean.setErrorMsg(errorBean.getErrorMsg().replaceAll("\\\\n","\n"));
            }
            this.listener.onError2(errorBean);
        }
    }
}
