/*
 * Holds three waybill counts as strings, unAsign, moving and unpaid, on top of BaseBean, through
 * plain accessors.
 */
package com.pelmelix.agent.model.app.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 运单条数统计Bean
 */
public class WayBillCountBean extends BaseBean {

    private String unAsign; // "0", 待分配
    private String moving; // "1" 在途
    private String unpaid; // "2" 收款中

    /**
     * The counts are strings, so callers must parse them, for example Integer.parseInt("12") gives
     * 12; a count never set returns null.
     */
    public String getMoving() {
        return moving;
    }

    public void setMoving(String moving) {
        this.moving = moving;
    }

    public String getUnAsign() {
        return unAsign;
    }

    public void setUnAsign(String unAsign) {
        this.unAsign = unAsign;
    }

    public String getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(String unpaid) {
        this.unpaid = unpaid;
    }


}
