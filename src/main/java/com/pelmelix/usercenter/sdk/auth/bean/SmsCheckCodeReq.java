/*
 * Fields default to null, so a request built without setTicket simply has no ticket. type is
 * passed through exactly as given.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Request body of api/sms/send/code: phone (AES-encrypted), code type, optional slider ticket.
 */
public class SmsCheckCodeReq {
    private String phone;
    private String type;
    private String ticket;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
