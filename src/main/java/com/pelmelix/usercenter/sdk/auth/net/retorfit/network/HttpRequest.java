/*
 * Builds, signs, sends and decodes one POST to the user-center API. create2 fixes the base URL and
 * endpoint, and the caller may set ticket. send or sendWithBody then wraps the body in a common
 * envelope with a device header and an MD5 sign. It enqueues the request through Retrofit and
 * registers it by tag with RetrofitManager so it can be cancelled. handleResponse unwraps the
 * envelope and turns each outcome into onSuccess or onError on the ResultCallback, apart from the
 * silent cases noted there.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit.network;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.bean.CommonRequestBean;
import com.pelmelix.usercenter.sdk.auth.bean.CommonResponseBean;
import com.pelmelix.usercenter.sdk.auth.bean.HeadRequestBean;
import com.pelmelix.usercenter.sdk.auth.bean.HeadResultBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResultCallback;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.RetrofitBase;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.Md5Utils;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

public final class HttpRequest extends RetrofitBase {

    private String tagPrefix;
    /**
     * Must be set before sending; it is copied into the header only when non-empty.
     */
    public String ticket;
    /**
     * Used for the signed text and, through JsonRequestBodyConverter, for the sent body; SortField
     * orders bean fields and MapSortField, where present, orders map keys.
     */
    public static SerializerFeature[] serializerFeatures =
            new SerializerFeature[]
                    {
                            SerializerFeature.QuoteFieldNames,
                            SerializerFeature.SkipTransientField,
                            SerializerFeature.WriteEnumUsingToString,
                            SerializerFeature.SortField,
                            SerializerFeature.SortField
                    };
    // 若 fastjson 提供 MapSortField，则替换最后一项
    static {
        // Looked up by name so this compiles against fastjson builds without MapSortField; if it
        // is absent the array keeps SortField twice.
        for(SerializerFeature serializerFeature : SerializerFeature.values()) {
            if("MapSortField".equals(serializerFeature.name())) {
                serializerFeatures[4] = serializerFeature;
                break;
            }
        }
    }


    String logTag2 = "UCenter.Request";
    private String endpoint;
    private Application application;
    private JSONObject requestBody;
    private String fullUrl;
    /**
     * Header status that means success; "100" is handled separately in handleResponse.
     */
    private final String successCode = "0";
    private final String noOpCode = "100";

    /**
     * Raw text of the latest successful HTTP response, kept after decoding.
     */
    String lastResponseBody;

    private final String networkErrorMsg = "网络不给力";
    private final String serverErrorMsg = "服务端异常";

    /**
     * Held so cancel can stop the call; null before sending and after cancel.
     */
    private Call<String> call = null;
    /**
     * Endpoint plus a dashless 32-character UUID, which is the shape
     * RetrofitManager.cancelByPrefix relies on.
     */
    String requestTag = "";

    public HttpRequest() {

    }

    /**
     * fullUrl joins baseUrl and endpoint, adding one slash only when it is missing: base "x" with
     * endpoint "y" gives "x/y", and base "x/" gives the same. It is used only for logging and the
     * no-op check; Retrofit resolves endpoint against baseUrl itself.
     */
    private HttpRequest(String baseUrl, String endpoint) {
        this.baseUrl = baseUrl;
        this.endpoint = endpoint;
        this.tagPrefix = endpoint;
        StringBuffer buffer = new StringBuffer(this.baseUrl);
        if (!TextUtils.isEmpty(this.baseUrl) && this.baseUrl.lastIndexOf("/") != this.baseUrl.length() - 1) {
            buffer.append("/");
        }

        this.fullUrl = buffer.append(endpoint).toString();
        // Captured once here for the device fields in the request header.
        this.application = UserCenterConfig.app;
    }

    public static HttpRequest create2(String url, String endpoint) {
        return new HttpRequest(url, endpoint);
    }

    public final <T> HttpRequest send(ResultCallback<T> requestHandler) {
        return this.sendWithBody((Object) null, requestHandler);
    }

    /**
     * body may be null, as send passes; it becomes the envelope's body field.
     */
    public final <T> HttpRequest sendWithBody(Object body, ResultCallback<T> requestHandler) {
        requestBody = buildRequestJson(body);
        // When no envelope is built the request is only logged: nothing is enqueued or registered,
        // and the callback never fires.
        if (requestBody == null) {
            LogUtils.info(logTag2,"用户id或token为空， 请求被取消,url=" + fullUrl);
        } else {
            NetService mService = getRetrofit().create(NetService.class);
            this.requestTag = this.tagPrefix + UUID.randomUUID().toString().replace("-", "");

            String infoMsg = "请求的url--%s  超时时间%d秒\n 请求的body--%s";
            String format = String.format(infoMsg, fullUrl, timeout, requestBody.toJSONString());
            LogUtils.info(logTag2,format);

            this.call = mService.doPost(endpoint, requestBody);
            this.call.enqueue(new RetrofitResultCallback(this, requestHandler));
            // Registering the tag lets RetrofitManager.cancelByPrefix later stop this call by
            // endpoint.
            RetrofitManager.getInstance().register(this, requestTag);
        }
        return this;
    }


    /**
     * Checks in order: HTTP success, a parsable envelope, the header status, then a non-null body.
     * Each failure becomes an onError with its own message.
     */
    public final <T> void handleResponse(Response<String> response, ResultCallback<T> requestHandler) {

        try {
            if (response.isSuccessful()) {
                String responseBodyStr = response.body();
                this.lastResponseBody = responseBodyStr;
                String logMsg = String.format("----Response %s   json数据-%s", fullUrl, responseBodyStr);
                LogUtils.info(logTag2, logMsg);

                CommonResponseBean result = JSON.parseObject(responseBodyStr, CommonResponseBean.class);
                if (result != null) {
                    HeadResultBean head = result.getHead();
                    String errorCode = head.getStatus();
                    // "100" is reported with an empty message, except for the doNothing endpoint,
                    // where no callback is made at all.
                    if ("100".equals(errorCode)) {
                        LogUtils.info("commonVolleyError", "进入100");
                        if (!fullUrl.contains("rm-mobile-api/rmApi/doNothing")) {
                            ResponseErrorBean error = new ResponseErrorBean("");
                            error.setErrorCode(head.getStatus());
                            error.setStatus(head.getStatus());
                            dispatchError(error, requestHandler);
                        }
                    } else if (!successCode.equals(errorCode)) {
                        // Any other non-zero status carries the server message, the status and the
                        // raw body, so callers can inspect business errors.
                        ResponseErrorBean error = new ResponseErrorBean(head.getErrorMessage());
                        error.setErrorCode(head.getStatus());
                        error.setStatus(head.getStatus());
                        error.setBody(result.getBody());
                        dispatchError(error, requestHandler);
                    } else {
                        // Success with a null body is still an error. Otherwise the body is parsed
                        // into the type the callback captured, e.g. ResultCallback<Foo> receives a
                        // Foo.
                        if (result.getBody() == null) {
                            dispatchError(new ResponseErrorBean(UserCenterConfig.app.getResources().getString(R.string.user_center_catch_error) + UserCenterConfig.app.getResources().getString(R.string.user_center_catch_error_body_is_null)), requestHandler);
                        } else {
                            LogUtils.info(logTag2, "解析成功。。。。");
                            if (requestHandler != null) {
                                requestHandler.onSuccess(JSON.parseObject(result.getBody(), requestHandler.mClass));
                            }
                        }
                    }
                } else {
                    dispatchError(new ResponseErrorBean(networkErrorMsg), requestHandler);
                }
            } else {
                dispatchError(new ResponseErrorBean(networkErrorMsg), requestHandler);
            }
        } catch (Exception e) {
            // Also catches a missing header, parse failures and exceptions thrown from onSuccess
            // itself, and reports them through onError with the exception message.
            e.printStackTrace();
            dispatchError(new ResponseErrorBean(UserCenterConfig.app.getResources().getString(R.string.user_center_catch_error) + e.getMessage()), requestHandler);
        }


    }

    /**
     * With a null callback every error is a no-op.
     */
    private static void dispatchError(ResponseErrorBean responseErrorBean, ResultCallback resultCallback) {
        if (resultCallback != null) {
            resultCallback.onError(responseErrorBean);
        }
    }

    /**
     * Assembles the envelope header from device info, Build fields and UserCenterConfig, then
     * signs the whole envelope in two passes.
     */
    private JSONObject buildRequestJson(Object body) {
        CommonRequestBean requestBean = new CommonRequestBean();
        try {
            HeadRequestBean headBean = new HeadRequestBean();

            headBean.setCallSource("ANDROID");
            String deviceId = DeviceUtils.getDeviceId(application);
            LogUtils.error(logTag2, "deviceId:" + String.valueOf(deviceId));
            headBean.setDeviceId(deviceId);
            headBean.setAppVersion(DeviceUtils.getAppVersion(application));
            headBean.setBrand(Build.BRAND);
            headBean.setMobileModel(Build.MODEL);
            headBean.setProtocolVersion("1.0");
            headBean.setRequestTime(System.currentTimeMillis());
            headBean.setSourceSystem("1");
            headBean.setSystemVersion(Build.VERSION.RELEASE);
            headBean.setMerchantcode(UserCenterConfig.merchantCode);

            if (!TextUtils.isEmpty(ticket)) {
                headBean.setTicket(ticket);
            }
            requestBean.setHead(headBean);

            // requestTime goes into both the header and the digested text, so each call yields a
            // new sign. The secret key appears only in the digested text and is overwritten before
            // the envelope is returned.
            String sign = UserCenterConfig.secretKey + headBean.getRequestTime();
            requestBean.setSign(sign);
            requestBean.setBody(body);

            String objectStr = JSON.toJSONString(requestBean, serializerFeatures);
            String charset = "UTF-8";

            //签名字段先放入密钥和请求时间，再对整个请求做 md5
            sign = Md5Utils.md5WithSaltAndCharset(objectStr, charset, "");
            requestBean.setSign(sign);
            return (JSONObject) JSON.toJSON(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the envelope is still returned, with a null sign.
            requestBean.setSign(null);
            return (JSONObject) JSON.toJSON(requestBean);
        }
    }

    /**
     * Cancels at most once; afterwards call is null, so repeat calls do nothing.
     */
    public final void cancel() {
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }
    }

}
