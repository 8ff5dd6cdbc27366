/*
 * Request bean for one bill's details; its only own field is the bill id.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 账单详情请求
 */
public class BillInfoReq extends BaseBean {

    private String id; // 账单id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
