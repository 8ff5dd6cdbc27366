/*
 * Row of a bill history list: a bill id, the start and end of a payment cycle, and a total, all
 * plain strings passed through unchanged.
 */
package com.pelmelix.agent.model.me.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Describe: [代收货款] 账单历史
 */

public class BillHistoryBean extends BaseBean {

    /**
     * billId : ehy8dx6cdoyw
     * paymentCycleStart : 2017-12-26
     * paymentCycleEnd : 2017-12-26
     * totalPriceYuan : 11.1
     */

    private String billId;
    /**
     * Dates are kept as text and, unlike in HasBillBean, are returned without any trimming.
     */
    private String paymentCycleStart;
    private String paymentCycleEnd;
    /**
     * The amount stays a string, so no rounding or number formatting happens here.
     */
    private String totalPriceYuan;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getPaymentCycleStart() {
        return paymentCycleStart;
    }

    public void setPaymentCycleStart(String paymentCycleStart) {
        this.paymentCycleStart = paymentCycleStart;
    }

    public String getPaymentCycleEnd() {
        return paymentCycleEnd;
    }

    public void setPaymentCycleEnd(String paymentCycleEnd) {
        this.paymentCycleEnd = paymentCycleEnd;
    }


    public String getTotalPriceYuan() {
        return totalPriceYuan;
    }

    public void setTotalPriceYuan(String totalPriceYuan) {
        this.totalPriceYuan = totalPriceYuan;
    }
}
