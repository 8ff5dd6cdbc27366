/*
 * Stand-in for VaildRequest of Aliyun's number-auth SDK (not part of the app): the verify request
 * for a carrier access code.
 */
package com.mobile.auth.gatewayauth.model;

public class VaildRequest {
    private String accessCode;
    private String deviceType;
    private String osType;
    private String csrf;
    private String vendorKey;

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getCsrf() {
        return csrf;
    }

    public void setCsrf(String csrf) {
        this.csrf = csrf;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }
}
