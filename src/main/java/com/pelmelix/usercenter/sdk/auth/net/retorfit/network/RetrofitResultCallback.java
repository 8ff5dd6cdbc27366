/*
 * Adapts a Retrofit string callback to the SDK's ResultCallback. A completed HTTP exchange goes to
 * the HttpRequest's handleResponse together with the callback. A transport failure becomes a
 * ResponseErrorBean with a code picked from the exception message. Both paths end by unregistering
 * the request's tag from the RetrofitManager singleton, so the manager's entry is dropped however
 * the call ends.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit.network;

import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit请求完成的回调，自己的Retrofit回调需要使用到
 */
final class RetrofitResultCallback implements Callback<String>
{
    final HttpRequest client;
    final ResultCallback callback;

    RetrofitResultCallback(HttpRequest client, ResultCallback callback){
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        // Retrofit calls onResponse for any HTTP response, error statuses included, so status
        // handling belongs to the client and not here.
        client.handleResponse(response,callback);
        RetrofitManager.getInstance().unregister(client.requestTag);
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        LogUtils.info(client.logTag2, "onFailure:" + t.getMessage());
        // A null callback or a cancelled call gets no error report, but the tag is still
        // unregistered below.
        if(callback != null && !call.isCanceled()){
            // The default message means "network is poor", and this bean keeps it when the message
            // is empty or matches neither branch.
            ResponseErrorBean errorBean = new ResponseErrorBean("网络不给力");
            String errorMsg = t.getMessage();
            if(!TextUtils.isEmpty(errorMsg)){
                // Classification is by substring of the message. For example, "Unable to resolve
                // host x" or anything containing "network" in any case gives code1000n. "HTTP 503"
                // gives code1001n with the message "server error".
                if (errorMsg.contains("Unable to resolve host")|| errorMsg.toLowerCase().contains("network")) {// network error
                    errorBean.setErrorCode(SdkConstants.code1000n);
                    errorBean.setStatus(SdkConstants.code1000n);
                    errorBean.setErrorMsg("网络不给力");
                } else if(errorMsg.contains("404") || errorMsg.contains("500")
                        || errorMsg.contains("403")|| errorMsg.contains("502")
                        || errorMsg.contains("504")|| errorMsg.contains("503")) {
                    errorBean.setErrorCode(SdkConstants.code1001n);
                    errorBean.setStatus(SdkConstants.code1001n);
                    errorBean.setErrorMsg("服务端异常");
                }
            }
            callback.onError(errorBean);
        }
        RetrofitManager.getInstance().unregister(client.requestTag);
    }
}
