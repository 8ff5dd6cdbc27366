/*
 * Response holding the H5 page ticket that GetPageTicketReq asks for; ticket is null if the
 * response lacks it.
 */
package com.pelmelix.agent.model.app.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * H5页面通行证
 */
public class GetPageTicketRsp extends BaseBean {

    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
