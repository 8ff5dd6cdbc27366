package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Alipay auth info from the server: the signed auth string handed to Alipay's AuthTask.
 */
public class AlipayAuthInfoResp {
    private String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
