/*
 * Stand-in for TokenRet of Aliyun's number-auth SDK (not part of the app): the JSON answer of a
 * token request (vendorName, code, msg).
 */
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String vendorName;
    private String code;
    private String msg;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
