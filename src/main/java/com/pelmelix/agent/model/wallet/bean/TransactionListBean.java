/*
 * One wallet transaction row: its type name, amount in yuan and time, all held as text.
 */
package com.pelmelix.agent.model.wallet.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * One wallet transaction (交易明细) as trade/list.do lists it.
 */
public class TransactionListBean extends BaseBean {
    private String name;//交易类型
    /**
     * The amount is text, so any sign or formatting is shown exactly as received.
     */
    private String amount;//金额(元)
    /**
     * The time is a String, not a parsed date, so sorting by it compares text.
     */
    private String createTime;//交易时间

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
