/*
 * Uploads form fields and files to a URL as one multipart POST with a plain OkHttp client, exposed
 * as an RxJava Observable. Each subscription builds and enqueues its own request, then reads the
 * reply as the same head-and-body envelope the JSON API uses. A head status of "0" emits the body
 * string once before completing; any other status, a parse failure or a network failure completes
 * without emitting, and these callbacks never call onError. A subscriber therefore tells success
 * from failure only by whether onNext ran.
 */
package com.pelmelix.hyl.net;

import com.alibaba.fastjson.JSON;
import com.pelmelix.hyl.net.model.BaseResponseParams;
import com.pelmelix.hyl.net.model.HeadersResponse;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class UploadManager {

    private final static String NET_CODE_ZERO = "0";

    private static UploadManager manager;

    /**
     * Shared by all instances; each constructor call replaces it with a new client.
     */
    private static OkHttpClient client;

    /**
     * Double-checked creation of one shared manager; the constructor is public, so other instances
     * can still be made.
     */
    public static UploadManager getInstance() {
        if (null == manager) {
            synchronized (UploadManager.class) {
                if (null == manager) {
                    manager = new UploadManager();
                }
            }
        }

        return manager;
    }


    public UploadManager() {
        client = new OkHttpClient();
    }


    /**
     * Nothing is sent until subscription, and each new subscription sends the whole upload again.
     */
    public Observable<String> upload(final String uploadUrl, final Map<String, String> params, final List<File> files) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);//表单类型

                //拼接字符串
                if (params != null) {
                    // Each param becomes one text part named by its key.
                    for (String key : params.keySet()) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }
                //拼接文件
                if (files != null) {
                    for (File file : files) {
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                        builder.addFormDataPart("files", file.getName(), fileBody);
                    }
                }


                MultipartBody multipartBody = builder.build();
                //创建Request对象
                Request.Builder rbuilder = new Request.Builder();

                rbuilder.url(uploadUrl);
                rbuilder.post(multipartBody);

                Request request = rbuilder.build();


                // enqueue runs the call on OkHttp's background threads, so the subscriber's
                // callbacks arrive on those threads.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure completes with no onNext and no onError.
                        subscriber.onCompleted();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // The body is read once here; invalid JSON, a missing head or a read
                            // failure is caught below and just completes.
                            BaseResponseParams req = JSON.parseObject(response.body().string(), BaseResponseParams.class);
                            HeadersResponse rsponseHead = req.getHead();

                            String status = rsponseHead.getStatus();
                            String errorMessage = rsponseHead.getErrorMessage();

                            // Constant first so a null status counts as failure and completes
                            // without emitting.
                            if (NET_CODE_ZERO.equals(status)) {
                                String data = req.getBody();
                                // onCompleted follows a successful onNext.
                                subscriber.onNext(data);
                            }
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onCompleted();
                        }
                        // Reached after both the success path and the caught failure, since the
                        // catch does not rethrow.
                        call.cancel();


                    }
                });

            }
        });

    }

}
