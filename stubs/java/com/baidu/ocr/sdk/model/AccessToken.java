/*
 * Stand-in for the Baidu OCR SDK (vendor AAR, not on Maven Central; not part of the app): only the
 * members the app calls. Recognition is not available here: every call reports an error.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
