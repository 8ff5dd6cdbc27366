/*
 * Carries the values needed to attach a phone number to an account signed in through another
 * provider. It is a plain holder with no checks: every field starts null and keeps exactly the
 * string last set, empty strings included.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Request body of api/user/bindPhone: binds a phone to a third-party (WeChat/Alipay) account.
 */
public class BindPhoneReq {
    private String regPhone;
    /**
     * openId and bindPhoneMark have the same names as the fields LoginResp returns when a
     * third-party account still needs a phone.
     */
    private String openId;
    private String regCode;
    /**
     * smsCode and regCode are separate fields, and setting one never fills the other.
     */
    private String smsCode;
    private String regType;
    private String code;
    private String bindPhoneMark;
    private String userType;

    public String getRegPhone() {
        return regPhone;
    }

    public void setRegPhone(String regPhone) {
        this.regPhone = regPhone;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRegCode() {
        return regCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBindPhoneMark() {
        return bindPhoneMark;
    }

    public void setBindPhoneMark(String bindPhoneMark) {
        this.bindPhoneMark = bindPhoneMark;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
