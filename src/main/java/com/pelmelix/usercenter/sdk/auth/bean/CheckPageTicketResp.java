/*
 * Response holder carrying one token string, exposed through a plain getter and setter.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

public class CheckPageTicketResp {
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
