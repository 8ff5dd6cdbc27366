/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * a response handed to the page instead of loading it.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse {

    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    /** The platform's response with the same content. */
    public android.webkit.WebResourceResponse toPlatform() {
        // The platform's three-argument constructor sets no status code, reason phrase or headers,
        // and this stub gives no way to supply them, although the platform response can carry all
        // three.
        return new android.webkit.WebResourceResponse(mimeType, encoding, data);
    }
}
