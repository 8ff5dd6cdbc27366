/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * the answer to an SSL error (given once; a second cancel is ignored).
 */
package com.tencent.smtt.export.external.interfaces;

public class SslErrorHandler {

    /**
     * Only cancel is offered here; the platform handler held here can also proceed.
     */
    private final android.webkit.SslErrorHandler handler;
    private boolean answered;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void cancel() {
        if (!answered) {
            answered = true;
            handler.cancel();
        }
    }
}
