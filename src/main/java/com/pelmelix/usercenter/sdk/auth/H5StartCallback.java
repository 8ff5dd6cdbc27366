/*
 * Replays a deferred startH5Page call once SDK initialization ends. It keeps the activity, ticket,
 * extra parameter and merchant code. On success it reopens the H5 page on the same UserCenterSDK
 * instance. On failure it only shows the error message as a long toast.
 */
package com.pelmelix.usercenter.sdk.auth;

import android.app.Activity;

import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;

import java.lang.ref.WeakReference;

final class H5StartCallback implements AuthApi.ResultListener {
    final WeakReference activityRef;
    final String ticket;
    final String extraParam;
    final String merchantCode;
    final UserCenterSDK sdk;

    H5StartCallback(UserCenterSDK sdk, WeakReference activityRef, String ticket, String extraParam, String merchantCode) {
        this.sdk = sdk;
        this.activityRef = activityRef;
        this.ticket = ticket;
        this.extraParam = extraParam;
        this.merchantCode = merchantCode;
    }

    @Override
    public final void onSuccess(Object o) {
        // Because the activity is held weakly, a collected activity yields null here and the
        // launch is dropped without any message.
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            sdk.startH5Page(activity, ticket, extraParam, merchantCode);
        }
    }

    @Override
    public final void onError2(ResponseErrorBean errorBean) {
        ToastUtils.showLong(errorBean.getErrorMsg());
    }
}
