/*
 * Request holder for an encryptPwd string; the value is stored and returned unchanged.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

public class CheckPwdReq {
    private String encryptPwd;

    public String getEncryptPwd() {
        return encryptPwd;
    }

    public void setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
    }
}
