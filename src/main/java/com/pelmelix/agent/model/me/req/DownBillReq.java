/*
 * Holds the two string values that a bill download request sends: which bill, and the mailbox it
 * goes to. Both start null and are set through plain setters.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 下载账单请求
 */
public class DownBillReq extends BaseBean {

    private String id; // 账单id
    private String email; // 接收账单的邮箱

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
