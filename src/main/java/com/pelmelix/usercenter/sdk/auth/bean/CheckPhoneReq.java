/*
 * Single-field holder that encrypts nothing, so phone must already be the encrypted text when it
 * is set.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Request body of api/user/exist/phone (phone AES-encrypted).
 */
public class CheckPhoneReq {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
