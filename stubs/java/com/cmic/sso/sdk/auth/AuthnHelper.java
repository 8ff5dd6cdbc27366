/*
 * Stand-in for China Mobile's one-key login SDK (com.cmic.sso) (not part of the app): there is no
 * carrier network here. Only the member the number-auth helpers call.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;

public class AuthnHelper {
    private static final AuthnHelper INSTANCE = new AuthnHelper();

    public static AuthnHelper getInstance(Context context) {
        return INSTANCE;
    }
}
