/*
 * Adds three plain string fields to BaseBean. Each is null until set, and the class has no logic
 * beyond its getters and setters.
 */
package com.pelmelix.agent.model.wallet.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

public class RechargeRsp extends BaseBean {
    private String bankAccountType;
    private String orderNo;
    /**
     * Held as a String rather than a boolean, so callers compare its text themselves; nothing here
     * fixes its accepted values.
     */
    private String smsconfirm;// 是否需要短信验证


    public String getSmsconfirm() {
        return smsconfirm;
    }

    public void setSmsconfirm(String smsconfirm) {
        this.smsconfirm = smsconfirm;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
