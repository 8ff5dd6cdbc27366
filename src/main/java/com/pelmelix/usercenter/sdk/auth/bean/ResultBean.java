/*
 * Carries the ticket with status, statusMsg and loginType, all as strings. Unlike LoginResp it has
 * no userId, openId or bindPhoneMark, so the host app receives only the ticket and these status
 * texts, not user identifiers.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Login result handed to the host app (UCenterOnTicketListener).
 */
public class ResultBean {
    private String ticket;
    private String status;
    private String statusMsg;
    private String loginType;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
