/*
 * Describes who sends a request and from where: call source, device, app and system versions,
 * merchant and ticket, placed in the head of each request envelope. It has no logic and no
 * defaults, except that requestTime reads 0 until set because it is a primitive long, while every
 * String field reads null.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Request head: caller, device and merchant; requestTime also goes into the sign.
 */
public class HeadRequestBean {
    private String callSource;
    private String deviceId;
    private String appVersion;
    private String brand;
    private String mobileModel;
    private String protocolVersion;
    /**
     * Because it feeds the sign, it must be set before the sign is computed. A head built without
     * setRequestTime carries 0, both in the head and in the signed data.
     */
    private long requestTime;
    private String sourceSystem;
    private String systemVersion;
    /**
     * The lower-case c is part of the getter and setter names, and fastjson derives the JSON key
     * from those names. Renaming the accessors changes the key sent on the wire.
     */
    private String merchantcode;
    /**
     * Same field name as the ticket that LoginResp, RegisterResp and ResultBean carry. Here it is
     * just a string and stays null until set.
     */
    private String ticket;

    public String getCallSource() {
        return callSource;
    }

    public void setCallSource(String callSource) {
        this.callSource = callSource;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public void setMerchantcode(String merchantcode) {
        this.merchantcode = merchantcode;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
