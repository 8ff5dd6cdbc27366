/*
 * Flat set of device and user strings with no logic, where every field defaults to null. deviceId,
 * appVersion, systemVersion, brand and mobileModel match fields of the same names in
 * HeadRequestBean, so filling both from one source keeps the pages and the API requests
 * consistent.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Device information handed to the H5 pages (JSON, then Base64).
 */
public class ConnectToH5Bean {
    /**
     * sdkVersion has no counterpart in HeadRequestBean, whose version fields are protocolVersion,
     * appVersion and systemVersion.
     */
    private String sdkVersion;
    private String appVersion;
    private String systemVersion;
    private String deviceId;
    private String brand;
    private String mobileModel;
    /**
     * userId is the other field with no counterpart in HeadRequestBean. It stays null unless it is
     * set.
     */
    private String userId;

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
