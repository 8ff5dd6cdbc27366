/*
 * Stand-in for AuthProvider of Aliyun's number-auth SDK (not part of the app): the base of its
 * carrier helpers (CmccTokenHelper, UnicomTokenHelper, ctcc.a_2). Their work is in the vendor's
 * native library; the round trip to the vendor's server has no server here.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.UStruct;

import java.util.HashMap;

public abstract class AuthProvider {
    public Context context;
    public TokenResultListener listener;
    public PreLoginResultListener preLoginListener;
    public String appId;
    public String appSecret;
    public int timeout;
    public String vendorName;
    public UStruct uStruct = new UStruct();
    /** 4 = pre-login (answers go to preLoginListener). */
    public int requestType;
    public String accessCode;
    public HashMap resultMap;
    public String resultData;
    public String resultExtra;
    public int state;
    public String tag;

    /** Hands the verified number's result on; the vendor's server that verifies it is not here. */
    public void complete() {
    }

    /** Posts the encoded verify request to the vendor's server, which is not here. */
    public void sendVerifyRequest(String request) {
    }

    // The helpers' steps, named as the SDK's obfuscation left them; each helper implements them natively.
    public void a() {
    }

    public void a(String value) {
    }

    public void a(String value, int timeout, PreLoginResultListener listener) {
    }

    public void b() {
    }

    public void b(String value) {
    }

    public void c() {
    }

    public void c(String value) {
    }

    public void e() {
    }
}
