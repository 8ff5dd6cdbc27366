/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * the platform's JsResult, passed to the app's callbacks (the app reads none of its members).
 */
package com.tencent.smtt.export.external.interfaces;

public class JsResult {

    /**
     * No confirm or cancel is offered here, although the platform JsResult held here has both.
     */
    private final android.webkit.JsResult platform;

    public JsResult(android.webkit.JsResult platform) {
        this.platform = platform;
    }
}
