/*
 * Response holder with two string fields, bindStatus and existence, each stored and returned
 * exactly as set, with no parsing or validation, so callers compare the raw strings themselves.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

public class CheckPhoneResp {
    private String bindStatus;
    private String existence;

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getExistence() {
        return existence;
    }

    public void setExistence(String existence) {
        this.existence = existence;
    }
}
