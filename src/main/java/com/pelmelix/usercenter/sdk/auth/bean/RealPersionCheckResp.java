/*
 * Response holder for a person-check result with six string fields. Status and continue flags are
 * kept as raw strings, not booleans or enums, so callers must compare the exact text returned.
 * Fields are package-private, so classes in the same package can read them without the getters.
 * Field and accessor names, including authStauts, must match for setter-based mapping to pair
 * them.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

public class RealPersionCheckResp {
    String authStauts;
    String userPortraitAuthStatus;
    String isContinue;
    String message;
    String verifyToken;
    String redirectUrl;

    public String getAuthStauts() {
        return authStauts;
    }

    public void setAuthStauts(String authStauts) {
        this.authStauts = authStauts;
    }

    public String getUserPortraitAuthStatus() {
        return userPortraitAuthStatus;
    }

    public void setUserPortraitAuthStatus(String userPortraitAuthStatus) {
        this.userPortraitAuthStatus = userPortraitAuthStatus;
    }

    public String getIsContinue() {
        return isContinue;
    }

    public void setIsContinue(String isContinue) {
        this.isContinue = isContinue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
