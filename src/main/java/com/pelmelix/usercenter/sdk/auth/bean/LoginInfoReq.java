/*
 * One request shape serves several account calls, so each call fills only the fields it needs and
 * leaves the rest null. Nothing here encrypts, hashes or validates, so values go out exactly as
 * they were set.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Request body of login, register and registerOrlogin (phone AES-encrypted, password md5,sha1).
 */
public class LoginInfoReq {
    private String regPhone;
    /**
     * setPassword stores its argument unchanged, so the hashing must happen before the call.
     */
    private String password;
    private String smsCode;
    private String code;
    private String loginType;
    private String userType;
    /**
     * A String flag, like LoginResp.newUser, so a value taken from a response can be passed over
     * without conversion.
     */
    private String newUser;
    /**
     * openId and regType also appear in BindPhoneReq, so a third-party flow can fill both requests
     * from the same values.
     */
    private String openId;
    private String phoneNumberAccessToken;
    private String regType;

    public String getRegPhone() {
        return regPhone;
    }

    public void setRegPhone(String regPhone) {
        this.regPhone = regPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNewUser() {
        return newUser;
    }

    public void setNewUser(String newUser) {
        this.newUser = newUser;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPhoneNumberAccessToken() {
        return phoneNumberAccessToken;
    }

    public void setPhoneNumberAccessToken(String phoneNumberAccessToken) {
        this.phoneNumberAccessToken = phoneNumberAccessToken;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }
}
