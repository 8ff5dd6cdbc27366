/*
 * Paged bill-history request. PageDataReq supplies the paging fields and this class adds only the
 * month.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.PageDataReq;

/**
 * 历史账单请求: one page of the bills of the month startTime (yyyy-MM).
 */
public class BillHistoryReq extends PageDataReq {

    /**
     * Year and month only, with no day part. It is held as text and not parsed here.
     */
    private String startTime; // yyyy-MM

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
