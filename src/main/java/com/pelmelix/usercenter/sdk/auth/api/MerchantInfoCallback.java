/*
 * Carries the result of AuthApi.initSdk back to the caller. The MerchantInfoResp goes to onSuccess
 * and any error bean goes to onError2, with no processing of either.
 */
package com.pelmelix.usercenter.sdk.auth.api;

import com.pelmelix.usercenter.sdk.auth.bean.MerchantInfoResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;

final class MerchantInfoCallback extends ResultCallback<MerchantInfoResp> {
    final AuthApi api;
    final AuthApi.ResultListener listener;

    MerchantInfoCallback(AuthApi authApi, AuthApi.ResultListener rl) {
        this.api = authApi;
        this.listener = rl;
    }

    @Override
    public final void onSuccess(MerchantInfoResp merchantInfoResp) {
        MerchantInfoResp result = merchantInfoResp;
        // If no listener was supplied, the result is silently dropped.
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
