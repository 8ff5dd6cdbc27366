// Stand-in for Alipay's com.alipay.sdk.app.AuthTask (sign-in through the Alipay client), not part
// of the app. The Alipay client is not installed here, so every auth request ends as Alipay's
// "user cancelled" result (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Ignores both arguments; Alipay's own authV2 hands authInfo to Alipay.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "Alipay is not installed");
        result.put("result", "");
        return result;
    }
}
