/*
 * Login request body holding a single ticket string; no phone or password is sent with it.
 */
package com.pelmelix.agent.model.app.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 用户中心ticket登录请求
 */
public class NewLoginReq extends BaseBean {

    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
