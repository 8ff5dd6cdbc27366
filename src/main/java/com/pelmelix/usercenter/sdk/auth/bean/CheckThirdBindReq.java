/*
 * Plain pair of strings with no validation. Both fields start null and take whatever the caller
 * sets, including empty strings.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Request body of api/user/check/thirdBind: is the phone already bound to this third-party type.
 */
public class CheckThirdBindReq {
    private String bindType;
    private String phone;

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
