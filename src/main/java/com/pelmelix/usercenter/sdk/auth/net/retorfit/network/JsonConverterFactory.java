/*
 * Retrofit converter factory that encodes every request body and decodes every response body with
 * fastjson, whatever the declared type and annotations. Responses are parsed into the method's
 * declared return type. Requests use HttpRequest's shared serializer features.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The declared type is passed through; the String type argument here does not affect
        // parsing.
        return new JsonResponseBodyConverter<String>(type);

    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        return new JsonRequestBodyConverter<Object>();
    }
}
