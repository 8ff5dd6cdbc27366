/*
 * Base for request objects that share networking. It keeps one Retrofit per base URL, cached in a
 * static map, all backed by a single process-wide OkHttpClient with a static connection pool and
 * the JSON converter factory. Subclasses set baseUrl and timeout before calling getRetrofit.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.pelmelix.usercenter.sdk.auth.net.retorfit.network.JsonConverterFactory;

public class RetrofitBase {

    private final String logTag = "UCenter.RetrofitBase";

    /**
     * In seconds and applied to connect, write and read, but only the value seen when the shared
     * client is first built takes effect.
     */
    protected long timeout = 40;//连接超时时间
    protected String baseUrl = "";
    private static ConnectionPool connectionPool = new ConnectionPool();
    private static JsonConverterFactory mFactory = JsonConverterFactory.create();
    private static ConcurrentHashMap<String, Retrofit> retrofitMap = new ConcurrentHashMap<>();


    Interceptor loggingInterceptor = new LoggingInterceptor(this);

    protected final Retrofit getRetrofit() {
        // Keyed by baseUrl alone, so a later instance with the same URL but a different timeout
        // reuses the cached Retrofit.
        Retrofit mRetrofit = retrofitMap.get(baseUrl);
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(mFactory)
                    .client(buildClient(timeout))
                    .build();

            retrofitMap.put(baseUrl, mRetrofit);
        }
        return mRetrofit;
    }

    public static volatile OkHttpClient sharedClient;

    private OkHttpClient buildClient(long timeout) {

        // Double-checked locking on the volatile field builds the client once; the first caller's
        // timeout and logging interceptor are kept for every later instance.
        if (sharedClient == null) {
            synchronized (RetrofitBase.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .connectionPool(connectionPool)
                            .connectTimeout(timeout, TimeUnit.SECONDS)
                            .writeTimeout(timeout, TimeUnit.SECONDS)
                            .readTimeout(timeout, TimeUnit.SECONDS)
                            .addInterceptor(loggingInterceptor)
                            .build();

                    // Lets this client's dispatcher run up to 10 concurrent requests per host.
                    sharedClient.dispatcher().setMaxRequestsPerHost(10);

                }
            }
        }
        return sharedClient;
    }


}
