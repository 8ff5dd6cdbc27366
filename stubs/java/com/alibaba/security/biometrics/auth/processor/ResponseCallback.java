/*
 * Stand-in for the closed ResponseCallback of Alibaba's face-liveness SDK (not part of the app):
 * where the liveness screen sends its result code (0 = success).
 */
package com.alibaba.security.biometrics.auth.processor;

public interface ResponseCallback {
    void sendResponse(int response);
}
