/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * the platform's WebResourceRequest, passed to the app's callbacks.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public class WebResourceRequest {

    /**
     * Only the URL and the main-frame flag are offered here; the platform request also gives its
     * method, headers, gesture flag and redirect flag.
     */
    private final android.webkit.WebResourceRequest platform;

    public WebResourceRequest(android.webkit.WebResourceRequest platform) {
        this.platform = platform;
    }

    public Uri getUrl() {
        return platform.getUrl();
    }

    public boolean isForMainFrame() {
        return platform.isForMainFrame();
    }
}
