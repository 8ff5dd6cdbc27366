/*
 * Passes the outcome of AuthApi.checkPhone to the caller. Success delivers the CheckPhoneResp
 * unchanged, and failure delivers the ResponseErrorBean through onError2.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.bean.CheckPhoneResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class CheckPhoneCallback extends ResultCallback<CheckPhoneResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    CheckPhoneCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;
    }

    @Override
    public final void onSuccess(CheckPhoneResp checkPhoneResp) {
        CheckPhoneResp result = checkPhoneResp;
        // With a null listener the response is dropped without error.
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
