/*
 * Serializes a request object to a JSON body with the same serializer features that HttpRequest
 * uses when signing.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T obj) throws IOException {
        return serialize(obj);
    }

    private static RequestBody serialize(Object obj) throws IOException {
        try {
            String json = JSONObject.toJSONString(obj, HttpRequest.serializerFeatures);
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the declared media type.
            return RequestBody.create(JSON_MEDIA_TYPE, json.getBytes());
        } catch (Exception e) {
            // The fallback serializes with fastjson defaults instead of the shared features.
            byte[] gbks = JSON.toJSONBytes(obj);
            return RequestBody.create(JSON_MEDIA_TYPE, gbks);
        }

    }
}
