// Stand-in for Aliyun number-auth's PreLoginResultListener (closed carrier SDK), not part of the
// app: the answer of a pre-login request (the carrier helpers' requestType 4), by vendor.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
