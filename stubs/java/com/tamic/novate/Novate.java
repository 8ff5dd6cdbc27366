/*
 * Replacement for Novate (com.tamic.novate, not served by Maven Central), not part of the app:
 * only what the app calls. Form posts and downloads go over OkHttp 3; results come back through
 * RxJava 1 on the main thread (AndroidSchedulers.mainThread()).
 */
package com.tamic.novate;

import android.content.Context;

import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public final class Novate {

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final Map<String, String> headers;

    private Novate(OkHttpClient client, HttpUrl baseUrl, Map<String, String> headers) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.headers = headers;
    }

    /**
     * POSTs fields form-url-encoded to url (relative to the base URL, or absolute); the whole
     * response body reaches subscriber.onNext on the main thread, a failure or an HTTP error
     * status its onError.
     */
    public Subscription post(String url, Map<String, Object> fields, BaseSubscriber<ResponseBody> subscriber) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        final Request request = request(url).post(form.build()).build();
        return Observable.defer(new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        return Observable.error(new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                    // read here, off the main thread; onNext gets the body in memory
                    ResponseBody body = response.body();
                    return Observable.just(ResponseBody.create(body.contentType(), body.bytes()));
                } catch (IOException e) {
                    return Observable.error(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * GETs url into saveDir/fileName, reporting start, progress and the result to callBack on the
     * main thread; the directory handed to onSucess ends in "/".
     */
    public Subscription download(final String key, String url, String saveDir, final String fileName, final DownLoadCallBack callBack) {
        final String dir = saveDir.endsWith("/") ? saveDir : saveDir + "/";
        final Request request = request(url).get().build();
        callBack.onStart(key);
        return Observable.create(new Observable.OnSubscribe<long[]>() {
            @Override
            public void call(Subscriber<? super long[]> sub) {
                File target = new File(dir, fileName);
                target.getParentFile().mkdirs();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    long total = response.body().contentLength();
                    long written = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            if (sub.isUnsubscribed()) {
                                return;
                            }
                            out.write(buf, 0, n);
                            written += n;
                            sub.onNext(new long[]{written, total});
                        }
                    }
                    sub.onNext(new long[]{written, written});
                    sub.onCompleted();
                } catch (IOException e) {
                    sub.onError(e);
                }
            }
        }).onBackpressureLatest().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<long[]>() {
                    private long size;

                    @Override
                    public void onNext(long[] p) {
                        size = p[0];
                        int percent = p[1] > 0 ? (int) (p[0] * 100 / p[1]) : 0;
                        callBack.onProgress(key, percent, p[0], p[1]);
                    }

                    @Override
                    public void onCompleted() {
                        callBack.onSucess(key, dir, fileName, size);
                    }

                    @Override
                    public void onError(java.lang.Throwable e) {
                        callBack.onError(new Throwable(e));
                    }
                });
    }

    private Request.Builder request(String url) {
        HttpUrl resolved = baseUrl == null ? HttpUrl.get(url) : baseUrl.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        Request.Builder builder = new Request.Builder().url(resolved);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        return builder;
    }

    public static final class Builder {
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();
        private final Map<String, String> headers = new HashMap<>();
        private String baseUrl;

        /**
         * The context is dropped in this stub; Novate's own builder keeps it.
         */
        public Builder(Context context) {
        }

        /** Seconds. */
        public Builder connectTimeout(int timeout) {
            client.connectTimeout(timeout, TimeUnit.SECONDS);
            return this;
        }

        /** Seconds. */
        public Builder writeTimeout(int timeout) {
            client.writeTimeout(timeout, TimeUnit.SECONDS);
            return this;
        }

        /** Seconds. */
        public Builder readTimeout(int timeout) {
            client.readTimeout(timeout, TimeUnit.SECONDS);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Headers sent with every request. */
        public Builder addHeader(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Novate build() {
            return new Novate(client.build(), baseUrl == null ? null : HttpUrl.get(baseUrl), headers);
        }
    }
}
