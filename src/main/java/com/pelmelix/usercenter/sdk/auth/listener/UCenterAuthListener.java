/*
 * Lifecycle callbacks for a string-identified operation: start, completion with a string map,
 * error with its cause, and cancellation.
 */
package com.pelmelix.usercenter.sdk.auth.listener;

import java.util.Map;

public interface UCenterAuthListener {

    void onStart(String paramString);

    void onComplete(String paramString1, Map<String, String> paramMap);

    void onError(String paramString, Throwable paramThrowable);

    void onCancel(String paramString);
}
