/*
 * One fee line of an abnormal-fee breakdown, as held in the data list of ExceptionBillRsp.
 */
package com.pelmelix.agent.model.me.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 异常运费明细: one abnormal-fee line (name and amount in yuan).
 */
public class ExceptionBillBean extends BaseBean {

    private String name; // 费用名称

    /**
     * Kept as a String, so the amount is shown exactly as given and must be parsed before any
     * arithmetic.
     */
    private String amount; // 金额

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
