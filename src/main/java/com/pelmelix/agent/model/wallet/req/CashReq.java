/*
 * Withdrawal request bean: the amount, the target card and the pay-password digest, all Strings
 * with no checks here.
 */
package com.pelmelix.agent.model.wallet.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 提现: amount in yuan, the DEBIT card's bindId and the MD5 of the pay password.
 */
public class CashReq extends BaseBean {
    /**
     * Amount in yuan as text, for example "100.50". No rounding or range check happens here.
     */
    private String amount;
    private String bindId;
    /**
     * Set to the digest, not the plain password.
     */
    private String payPassword;//MD5

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
