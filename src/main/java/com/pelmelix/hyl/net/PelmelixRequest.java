/*
 * Wraps one configured Novate HTTP client for the app's JSON API. post and postRspList wrap a
 * request body in a signed envelope with the shared request headers, send it as one form field
 * named p, and unwrap the reply envelope, routing status "0" to onSuccessful and any other status
 * to onErrorStatus. Both call the listener's onEnd after a network error or after handling a
 * reply, and both register their subscriber under the endpoint path so cancle can stop it.
 * download saves a remote file into a directory with progress callbacks, and checkVersion posts
 * plain form fields and parses the reply without the envelope.
 */
package com.pelmelix.hyl.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelmelix.hyl.net.model.BaseRequestParams;
import com.pelmelix.hyl.net.model.BaseResponseParams;
import com.pelmelix.hyl.net.model.CheckVersionReq;
import com.pelmelix.hyl.net.model.CheckVersionRsp;
import com.pelmelix.hyl.net.model.HeadersRequest;
import com.pelmelix.hyl.net.model.HeadersResponse;
import com.pelmelix.hyl.utils.MD5Utils;
import com.pelmelix.hyl.utils.ToastUtils;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class PelmelixRequest {


    /**
     * Head status that marks success; any other value, including null, goes to onErrorStatus.
     */
    private final static String NET_CODE_ZERO = "0";
    private final static String NET_CODE_LOGOUT = "100";

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance
     * to another thread.
     */
    private static volatile PelmelixRequest instance;

    /**
     * Global for the singleton: once noToastDisplay clears it, no later request shows a toast, and
     * no method here sets it back.
     */
    private boolean showToast = true;

    private Novate novate;

    /**
     * Sent as the head of every signed envelope, read at the moment each post is built; null until
     * setHeadersRequest is called.
     */
    private HeadersRequest headersRequest;
    private Context mContext;
    private String baseUrl;

    /**
     * PelmelixRequest
     *
     * @param context
     * @param baseUrl 基础请求地址
     */
    private PelmelixRequest(Context context, String baseUrl) {
        mContext = context;
        this.baseUrl = baseUrl;

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        // Connect, write and read timeouts are all set to 60, every request carries Accept:
        // application/json, and baseUrl is fixed here, so the endpoint paths passed later are
        // relative to it.
        novate = new Novate.Builder(mContext)
                .connectTimeout(60)
                .writeTimeout(60)
                .readTimeout(60)
                .baseUrl(baseUrl)
                .addHeader(headers)
                .build();

    }


    /**
     * Only the first call's context and baseUrl are used; later calls return the same instance and
     * ignore their arguments, so the first caller fixes the base URL for the whole app.
     */
    public static PelmelixRequest getInstance(Context context, String baseUrl) {
        if (null == instance) {
            synchronized (PelmelixRequest.class) {
                if (null == instance) {
                    instance = new PelmelixRequest(context, baseUrl);
                }
            }

        }
        return instance;
    }

    public void noToastDisplay() {
        showToast = false;
    }

    public void setHeadersRequest(HeadersRequest headersRequest) {
        this.headersRequest = headersRequest;
    }

    /**
     * Sends object as the body of a signed envelope to endpoint jkurl and parses a successful body
     * into one instance of response; mListener may be null, in which case the reply is only
     * logged.
     */
    public <T> void post(final NetRsponseListener<T> mListener, Object object, final Class<T> response, final String jkurl) {
        Map<String, Object> map = new HashMap<>();
        BaseRequestParams param = new BaseRequestParams();
        // The sign field holds a fixed string while the envelope is first serialized, so the MD5
        // digest covers that string, the head and the body; the digest then replaces it and the
        // envelope is serialized again for sending.
        param.setSign("SIGN_SALT_PLACEHOLDER");
        param.setHead(headersRequest);
        param.setBody(object);
        String md5_Sign = MD5Utils.Md5(JSON.toJSONString(param));
        param.setSign(md5_Sign);

        String json = JSON.toJSONString(param);


        Log.e("请求参数  " + baseUrl + jkurl + "------", json);

        // The whole signed JSON travels as the single form field p rather than as a raw request
        // body.
        map.put("p", json);
        BaseSubscriber baseSubscriber = new BaseSubscriber<ResponseBody>(mContext) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On a network failure the listener gets only onEnd, never onErrorStatus, after an
                // optional toast.
                Log.e("异常------" + baseUrl + jkurl + "------", json);
                if (showToast) {
                    ToastUtils.show(mContext, "请检查网络");
                }
                if (mListener != null)
                    mListener.onEnd();
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // new String(bytes) decodes with the platform default charset.
                    String ss = new String(responseBody.bytes());

                    if (TextUtils.isEmpty(ss)) {
                        if (showToast) {
                            ToastUtils.show(mContext, "服务器异常");
                        }
                        // This return still runs the finally block, so an empty reply shows a
                        // toast and calls onEnd with no success or error callback.
                        return;
                    }

                    Log.e("返回参数------" + jkurl + "------", ss);

                    // A reply that is not valid JSON, or has no head, throws here or on the next
                    // lines and lands in the catch below as a server-error toast.
                    BaseResponseParams req = JSON.parseObject(ss, BaseResponseParams.class);

                    HeadersResponse rsponseHead = req.getHead();

                    String status = rsponseHead.getStatus();

                    String errorMessage = rsponseHead.getErrorMessage();

                    if (mListener != null) {
                        // Constant first in equals so a null status falls to onErrorStatus instead
                        // of throwing.
                        if (NET_CODE_ZERO.equals(status)) {
                            // The body is itself a JSON string, parsed a second time into the
                            // caller's type.
                            mListener.onSuccessful(JSON.parseObject(req.getBody(), response));
                        } else {
                            mListener.onErrorStatus(status, errorMessage);
                        }

                    }


                } catch (Exception e) {
                    // Exceptions thrown by the listener's own callbacks also land here, so a
                    // throwing onSuccessful shows up as a server-error toast.
                    e.printStackTrace();
                    if (showToast) {
                        ToastUtils.show(mContext, "服务器异常");
                    }
                } finally {
                    // Runs on every outcome of onNext, including the early return and the catch,
                    // so each reply ends with one onEnd.
                    if (mListener != null)
                        mListener.onEnd();
                }
            }
        };
        // Registered under the endpoint path so cancle(jkurl) can stop this subscriber.
        RxApiManager.get().add(jkurl, baseSubscriber);
        novate.post(jkurl, map, baseSubscriber);
    }


    /**
     * Same envelope, signing and callback order as post, but the reply body must be a JSON array
     * and is parsed into a List of response.
     */
    public <T> void postRspList(final NetRsponseListListener<T> mListener, Object object, final Class<T> response, final String jkurl) {

        Map<String, Object> map = new HashMap<>();

        BaseRequestParams param = new BaseRequestParams();
        param.setSign("SIGN_SALT_PLACEHOLDER");
        param.setHead(headersRequest);
        param.setBody(object);
        String md5_Sign = MD5Utils.Md5(JSON.toJSONString(param));
        param.setSign(md5_Sign);

        String json = JSON.toJSONString(param);


        Log.e("请求参数  " + baseUrl + jkurl + "------", json);

        map.put("p", json);

        BaseSubscriber baseSubscriber = new BaseSubscriber<ResponseBody>(mContext) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {

                // Unlike post, this also prints the stack trace and logs the error message before
                // the toast.
                if (e != null) {
                    e.printStackTrace();
                    Log.e("异常------" + baseUrl + jkurl + "------", json);
                    Log.e("异常", e.getMessage());
                }

                if (showToast) {
                    ToastUtils.show(mContext, "请检查网络");
                }

                if (mListener != null)
                    mListener.onEnd();
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String ss = new String(responseBody.bytes());

                    if (TextUtils.isEmpty(ss)) {
                        if (showToast) {
                            ToastUtils.show(mContext, "服务器异常");
                        }
                        return;
                    }

                    Log.e("返回参数------" + jkurl + "------", ss);


                    BaseResponseParams req = JSON.parseObject(ss, BaseResponseParams.class);

                    HeadersResponse rsponseHead = req.getHead();

                    String status = rsponseHead.getStatus();

                    String errorMessage = rsponseHead.getErrorMessage();

                    if (mListener != null) {
                        if (NET_CODE_ZERO.equals(status)) {
                            // Example: a body of [{...},{...}] gives a list of two elements of
                            // type T.
                            List<T> newList = JSON.parseArray(req.getBody(), response);
                            mListener.onSuccessful(newList);
                        } else {
                            mListener.onErrorStatus(status, errorMessage);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (showToast) {
                        ToastUtils.show(mContext, "服务器异常");
                    }
                } finally {
                    if (mListener != null)
                        mListener.onEnd();
                }
            }
        };
        RxApiManager.get().add(jkurl, baseSubscriber);
        novate.post(jkurl, map, baseSubscriber);
    }

    /**
     * Saves url into the savePath directory under the last path segment of url, forwarding each
     * progress value to listener.
     */
    public void download(String url, String savePath, final DownloadCallBack listener) {
        // An empty url returns without calling any listener method, not even onEnd.
        if (TextUtils.isEmpty(url))
            return;
        File file = new File(savePath);
        if (!file.exists()) {
            // Creates the directory along with any missing parents before the download writes into
            // it.
            file.mkdirs();
        }
        // Takes the text after the last slash: a/b/app.apk gives app.apk, and a url with no slash
        // is used whole because lastIndexOf returns -1.
        String name = url.substring(url.lastIndexOf("/") + 1, url.length());
        // Every download uses the same tag string.
        novate.download("tag", url, savePath, name, new DownLoadCallBack() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed download calls only onEnd.
                if (listener != null)
                    listener.onEnd();
            }

            @Override
            public void onProgress(String str1, int progress, long bytesWritten, long contentLength) {
                super.onProgress(str1, progress, bytesWritten, contentLength);
                if (listener != null) {
                    listener.onProgress(progress);
                }

            }

            @Override
            public void onSucess(String str1, String directory, String name, long length) {
                // Success reports the directory and name joined with no separator added, and onEnd
                // is not called on this path.
                if (listener != null)
                    listener.onSuccessful(directory + name);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }


    /**
     * Posts plain form fields with no envelope or signing and parses the whole reply straight into
     * response; listener is used without a null check, so it must not be null.
     */
    public void checkVersion(final NetRsponseListener<CheckVersionRsp> listener, final Class<CheckVersionRsp> response, CheckVersionReq versionReq, String url) {
        Map<String, Object> map = new HashMap<>();
        // version, osType, productType and deviceId are always sent; the four optional values
        // below are added only when non-empty.
        map.put("version", versionReq.getVersion());
        map.put("osType", "android");
        map.put("productType", versionReq.getProductType());
        map.put("deviceId", versionReq.getDeviceId());

        String clientId = versionReq.getClientId();
        String userId = versionReq.getUserId();
        String bizId = versionReq.getBizId();
        String token = versionReq.getToken();

        if (!TextUtils.isEmpty(clientId))
            map.put("clientId", clientId);
        if (!TextUtils.isEmpty(userId))
            map.put("userId", userId);
        if (!TextUtils.isEmpty(bizId))
            map.put("bizId", bizId);
        if (!TextUtils.isEmpty(token))
            map.put("token", token);
        novate.post(url, map, new BaseSubscriber<ResponseBody>(mContext) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                listener.onEnd();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String ss = new String(responseBody.bytes());
                    Log.e("检测", ss);
                    // Only IOException from reading the body is caught here; a JSON parse failure
                    // is not, though finally still calls onEnd.
                    listener.onSuccessful(JSON.parseObject(ss, response));
                } catch (
                        IOException e)

                {
                    e.printStackTrace();
                } finally

                {
                    listener.onEnd();
                }
            }
        });
    }

    /**
     * Cancels the subscriber that post or postRspList registered under this endpoint path.
     */
    public void cancle(String url) {
        RxApiManager.get().cancel(url);
    }

    public void cancleAll() {
        RxApiManager.get().cancelAll();
    }

    /**
     * 请求成功返回
     *
     * @param <T>
     */
    public interface NetRsponseListener<T> {
        /**
         * Called only when the head status is "0", with the body parsed into T.
         */
        void onSuccessful(T response);

        /**
         * Called for any other status, with the head's status and error message as sent.
         */
        void onErrorStatus(String status, String message);

        /**
         * Called when a request finishes in post and checkVersion, after success, error status,
         * empty reply or failure.
         */
        void onEnd();
    }

    public interface NetRsponseListListener<T> {
        void onSuccessful(List<T> response);

        void onErrorStatus(String status, String message);

        void onEnd();
    }


    public interface DownloadCallBack {
        /**
         * Receives the saved file's path, built by joining the directory and file name.
         */
        void onSuccessful(String url);

        /**
         * Forwarded on each progress update reported during the download.
         */
        void onProgress(int progress);

        void onEnd();
    }

}
