/*
 * Response bean for identity verification: a status and, when it fails, a reason.
 */
package com.pelmelix.agent.model.me.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 个人认证结果
 */
public class PersonalRsp extends BaseBean {

    /**
     * The status codes are Strings whose values are not defined in this class; compare them with
     * equals.
     */
    private String authStatus; // 认证状态

    /**
     * Reason text to show the user when verification fails.
     */
    private String errorMessage; // 失败原因

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
