/*
 * Retrofit endpoint declarations that each take their URL per call through @Url, resolved against
 * the base URL. HttpRequest uses only doPost, which sends the JSONObject envelope and returns a
 * String-typed Call.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit.network;

import com.alibaba.fastjson.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface NetService {

    @FormUrlEncoded
    @GET
    Call<String> jsonGet(@Url String url, @Body JSONObject rawData);

    @FormUrlEncoded
    @POST
    Call<String> jsonPost(@Url String url, @Body JSONObject rawData);

    @POST
    Call<String> doPost(@Url String url, @Body JSONObject rawData);


    @GET
    Call<byte[]> downloadFile(@Url String url);

}
