/*
 * Request bean for a complaint about an order's abnormal fee. It names both the bill and the
 * order.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 异常运费申诉请求
 */
public class ExceptionComplainReq extends BaseBean {

    /**
     * Both ids are carried because the bill id alone does not say which of its orders is disputed.
     */
    private String billId; // 账单id

    private String orderNo; // 订单号

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
