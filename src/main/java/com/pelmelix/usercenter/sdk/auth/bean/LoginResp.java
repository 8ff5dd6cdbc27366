/*
 * Holds either outcome of a login in one shape. A finished login carries ticket and userId. An
 * unfinished third-party login carries a status, an openId and a bindPhoneMark instead. Fields the
 * server does not send simply stay null, so status has to be checked before ticket is relied on.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Login result: the ticket for the host app, or status "2"/"3" with bindPhoneMark and openId when a third-party account still needs a phone.
 */
public class LoginResp {
    private String ticket;
    private String userId;
    private String newUser;
    /**
     * Text, not a number, so it is compared with equals, e.g. "2".equals(getStatus()), which also
     * copes with null.
     */
    private String status;
    private String openId;
    private String bindPhoneMark;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNewUser() {
        return newUser;
    }

    public void setNewUser(String newUser) {
        this.newUser = newUser;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getBindPhoneMark() {
        return bindPhoneMark;
    }

    public void setBindPhoneMark(String bindPhoneMark) {
        this.bindPhoneMark = bindPhoneMark;
    }
}
