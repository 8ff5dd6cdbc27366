// Stand-in for Aliyun number-auth's InitResult (closed carrier SDK), not part of the app.
package com.mobile.auth.gatewayauth.model;

/**
 * Outcome of the environment check: whether carrier (cellular) one-key auth can run here.
 */
public class InitResult {
    private boolean can4GAuth;

    public boolean isCan4GAuth() {
        return can4GAuth;
    }

    public void setCan4GAuth(boolean can4GAuth) {
        this.can4GAuth = can4GAuth;
    }
}
