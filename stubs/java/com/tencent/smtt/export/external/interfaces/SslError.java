/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * the platform's SslError, passed to the app's callbacks (the app reads none of its members).
 */
package com.tencent.smtt.export.external.interfaces;

public class SslError {

    /**
     * None of the error's details are offered here, although the platform SslError held here gives
     * its primary error, URL and certificate.
     */
    private final android.net.http.SslError platform;

    public SslError(android.net.http.SslError platform) {
        this.platform = platform;
    }
}
