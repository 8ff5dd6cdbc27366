package com.pelmelix.hyl.net.model;

/**
 * 响应头: status "0" is success, "100" means the login has expired.
 */
public class HeadersResponse {

    private String status;
    private String errorMessage;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
