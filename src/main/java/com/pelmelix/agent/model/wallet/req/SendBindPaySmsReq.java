/*
 * Request bean naming the order and the bound card for which a payment SMS code is wanted.
 */
package com.pelmelix.agent.model.wallet.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Asks for the SMS code that confirms a card payment (SendPaySmsApi).
 */
public class SendBindPaySmsReq extends BaseBean {
    /**
     * The order being paid. Together with bindId it says which card pays for which order.
     */
    private String orderNo;
    private String bindId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
