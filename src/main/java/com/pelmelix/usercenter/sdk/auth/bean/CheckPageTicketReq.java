/*
 * Request holder carrying a page ticket string, read and written through its single getter and
 * setter pair.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

public class CheckPageTicketReq {
    String pageTicket;

    public String getPageTicket() {
        return pageTicket;
    }

    public void setPageTicket(String pageTicket) {
        this.pageTicket = pageTicket;
    }
}
