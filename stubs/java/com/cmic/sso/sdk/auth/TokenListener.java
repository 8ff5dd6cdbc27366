/*
 * Stand-in for China Mobile's one-key login SDK (com.cmic.sso) (not part of the app): how it answers
 * a token request (resultCode 103000 = success).
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
