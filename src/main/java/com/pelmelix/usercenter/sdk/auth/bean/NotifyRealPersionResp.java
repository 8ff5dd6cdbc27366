/*
 * Status reply with three plain strings and no logic. statusCode is text, so a check such as
 * "1".equals(getStatusCode()) is needed, and that form also copes with a null code.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Real-person status: statusCode ("1" passed), statusMsg and the page to show next.
 */
public class NotifyRealPersionResp {
    private String statusCode;
    private String statusMsg;
    /**
     * Stored as given and never checked here.
     */
    private String redirectUrl;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
