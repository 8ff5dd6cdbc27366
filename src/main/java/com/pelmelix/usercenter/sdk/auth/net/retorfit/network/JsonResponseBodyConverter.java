/*
 * Reads the whole response body as UTF-8 text and parses it with fastjson into the type handed
 * over by JsonConverterFactory.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit.network;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;

    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String str = bufferedSource.readUtf8();
        // Closing the buffered source also closes the underlying response body source.
        bufferedSource.close();
        return JSON.parseObject(str, type);
    }

    public JsonResponseBodyConverter(Type type) {
        this.type = type;
    }
}
