/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * the platform's WebResourceError, passed to the app's callbacks.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceError {

    private final android.webkit.WebResourceError platform;

    public WebResourceError(android.webkit.WebResourceError platform) {
        this.platform = platform;
    }

    public int getErrorCode() {
        return platform.getErrorCode();
    }

    public CharSequence getDescription() {
        return platform.getDescription();
    }
}
