/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * a client-certificate request of the page (answered once; a second cancel is ignored).
 */
package com.tencent.smtt.export.external.interfaces;

public class ClientCertRequest {

    /**
     * Only cancel is offered here, while the platform request held here also has proceed, ignore
     * and getters for the host, port, key types and principals.
     */
    private final android.webkit.ClientCertRequest request;
    private boolean answered;

    public ClientCertRequest(android.webkit.ClientCertRequest request) {
        this.request = request;
    }

    public void cancel() {
        if (!answered) {
            answered = true;
            request.cancel();
        }
    }
}
