/*
 * Paged request for the order lines of one bill. Paging comes from PageDataReq, and this class
 * adds the bill id.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.PageDataReq;

/**
 * 账单明细请求: one page of the orders of bill id.
 */
public class BillListReq extends PageDataReq {

    private String id; // 账单id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
