/*
 * Bill detail bean whose fields are plain strings. Only the two payment cycle getters change data:
 * each cuts its date to the first ten characters and saves the shorter value back into the field.
 */
package com.pelmelix.agent.model.me.bean;

import android.text.TextUtils;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Describe: [代收货款] 账单详情
 */

public class HasBillBean extends BaseBean {

    /**
     * billId : d9l6657f6kgf
     * companyId : i33z9u39d0vn
     * paymentCycleStart : 2017-12-01
     * paymentCycleEnd : 2017-12-31
     * orderNum : 1
     */

    private String billId;
    private String companyId;
    private String companyName;
    private String paymentCycleStart;
    private String paymentCycleEnd;
    /**
     * orderNum and totalPriceYuan are text, so a caller that needs a count or a sum must parse
     * them itself.
     */
    private String orderNum;
    private String totalPriceYuan;
    private String billStatus;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * A value longer than 10 characters is cut to characters 0 to 9 and written back, so a
     * 19-character value returns 10 characters on this call and on every later read, and
     * serializing the bean afterwards also sees the short form. Null, empty or shorter values come
     * back unchanged.
     */
    public String getPaymentCycleStart() {
        if ((!TextUtils.isEmpty(paymentCycleStart)) && paymentCycleStart.length() > 10) {
            paymentCycleStart = paymentCycleStart.substring(0, 10);
        }
        return paymentCycleStart;
    }

    public void setPaymentCycleStart(String paymentCycleStart) {
        this.paymentCycleStart = paymentCycleStart;
    }

    /**
     * This follows the same rule as the start date: anything past 10 characters is removed from
     * the field itself, not only from the returned value.
     */
    public String getPaymentCycleEnd() {
        if ((!TextUtils.isEmpty(paymentCycleEnd)) && paymentCycleEnd.length() > 10) {
            paymentCycleEnd = paymentCycleEnd.substring(0, 10);
        }
        return paymentCycleEnd;
    }

    public void setPaymentCycleEnd(String paymentCycleEnd) {
        this.paymentCycleEnd = paymentCycleEnd;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTotalPriceYuan() {
        return totalPriceYuan;
    }

    public void setTotalPriceYuan(String totalPriceYuan) {
        this.totalPriceYuan = totalPriceYuan;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }
}
