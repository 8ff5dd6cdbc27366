/*
 * Only errorMsg is set by the constructor. errorCode, status and body stay null until set, so
 * onError handlers must allow for null in all three. status alone does not show whether the server
 * answered, because it may be a server head status or one of the SDK's own codes.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit;

/**
 * Error handed to ResultCallback.onError: message, code and status (server head status or code1000n/code1001n), and the body if the server sent one.
 */
public class ResponseErrorBean {
    private String errorMsg;
    private String errorCode;
    private String status;
    private String body;

    /**
     * The only constructor. It does not check its argument, so errorMsg can still be null.
     */
    public ResponseErrorBean(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
