// Stand-in for Aliyun number-auth's PhoneNumberAuthHelper (closed carrier SDK with a native
// library), not part of the app. There is no carrier network here: the environment check says
// one-key auth can't run, and every token request fails with a carrier error.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.cmcc.CmccTokenHelper;
import com.mobile.auth.gatewayauth.cucc.UnicomTokenHelper;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.utils.LogUtils;

import java.util.Arrays;
import java.util.function.Supplier;

public class PhoneNumberAuthHelper {
    /** Aliyun's code for "cellular network not enabled". */
    public static final String CODE_NO_CELLULAR = "600008";

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private TokenResultListener listener;
    private AuthUIConfig authUIConfig;
    private boolean debugMode;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context;
    }

    /** One helper per process; a later call hands results to the new listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context.getApplicationContext());
        }
        instance.listener = listener;
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void removeAuthRegisterViewConfig() {
        authUIConfig = null;
    }

    /**
     * Carrier auth needs one of the carrier helpers (CMCC, CUCC, CTCC in the tree), which do their
     * work in the vendor's native library: not here, so each one fails (no carrier network).
     */
    public InitResult checkAuthEnvEnable() {
        InitResult result = new InitResult();
        boolean helper = false;
        for (Supplier<AuthProvider> factory : Arrays.<Supplier<AuthProvider>>asList(
                () -> CmccTokenHelper.a(context, listener, null, null, 0),
                () -> UnicomTokenHelper.a(context, listener, null, null, 0),
                () -> com.mobile.auth.gatewayauth.ctcc.a_2.a(context, listener, null, null, 0))) {
            try {
                helper |= factory.get() != null;
            } catch (UnsatisfiedLinkError e) {
                LogUtils.log("no carrier network: " + e.getMessage());
            }
        }
        result.setCan4GAuth(helper);
        return result;
    }

    /** Token for the one-key login page: fails at once, no auth page opens. */
    public void getLoginToken(int timeoutMillis) {
        fail();
    }

    /** Token for verifying the local number: fails at once. */
    public void getAuthToken(int timeoutMillis) {
        fail();
    }

    public void quitAuthActivity() {
    }

    public void onDestroy() {
        listener = null;
    }

    private void fail() {
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"" + CODE_NO_CELLULAR + "\",\"msg\":\"no carrier network\"}");
        }
    }
}
