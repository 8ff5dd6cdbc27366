/*
 * OkHttp interceptor that times each request, from before proceed until the response returns. It
 * logs the response summary together with the elapsed milliseconds.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;

final class LoggingInterceptor implements Interceptor {

    final RetrofitBase owner;

    LoggingInterceptor(RetrofitBase paramRetrofitBase) {
        this.owner = paramRetrofitBase;
    }

    @Override
    public final Response intercept(Chain paramChain) throws IOException {
        long nanoTime = System.nanoTime();
        Request mRequest = paramChain.request();
        // If proceed throws, the exception propagates and nothing is logged; logging failures are
        // caught so they never replace the response.
        Response response = paramChain.proceed(mRequest);
        try {
            long timestamp = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
            String message = String.format("%s,本次请求花费时间：%d毫秒", new Object[]{response.toString(), Long.valueOf(timestamp)});
            LogUtils.info("UCenter.RetrofitBase", message);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info("UCenter.RetrofitBase", "LoggingInterceptor Exception");
        }
        return response;
    }

}
