/*
 * Request bean asking for the abnormal-fee details of one order, named by its order number.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 异常运费请求
 */
public class ExceptionBillReq extends BaseBean {

    private String orderNo; // 订单号

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
