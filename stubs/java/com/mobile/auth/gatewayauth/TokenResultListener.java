// Stand-in for Aliyun number-auth's TokenResultListener (closed carrier SDK), not part of the app.
package com.mobile.auth.gatewayauth;

/**
 * Result of a token request: a JSON string with "code" (6000 page shown, 8000 token) and "token",
 * or the failure code and message.
 */
public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
