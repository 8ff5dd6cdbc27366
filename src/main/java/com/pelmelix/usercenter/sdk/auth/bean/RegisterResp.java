/*
 * Ticket and userId after registering. These match LoginResp's success fields but there is no
 * status, so a register reply has a single outcome shape.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Register result.
 */
public class RegisterResp {
    private String ticket;
    private String userId;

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
}
