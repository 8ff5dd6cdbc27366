/*
 * Holds a wallet account's id, status, payment-password data and two balances. Both balance
 * getters store and return "0" in place of a null or empty value, so callers get a non-empty
 * string. All other accessors pass values through unchanged.
 */
package com.pelmelix.agent.model.wallet.bean;

import android.text.TextUtils;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 账户信息
 */

public class AccountInfoBean extends BaseBean {

    /**
     * 账户ID
     */
    private String accountNo;
    /**
     * 账户状态
     */
    private String accountStatus;

    /**
     * 支付密码
     */
    private String payPassword;
    /**
     * 账户总金额
     */
    private String totalBalance;

    /**
     * 可用余额
     */
    private String usableBalance;


    /**
     * 是否设置了支付密码
     */
    private boolean hasSetPassword;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * If the total balance is null or empty, the field itself is set to "0" before returning. The
     * default therefore persists on this object.
     */
    public String getTotalBalance() {
        if (TextUtils.isEmpty(totalBalance))
            totalBalance = "0";
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * Applies the same defaulting as getTotalBalance to the usable balance.
     */
    public String getUsableBalance() {
        if (TextUtils.isEmpty(usableBalance))
            usableBalance = "0";
        return usableBalance;
    }

    public void setUsableBalance(String usableBalance) {
        this.usableBalance = usableBalance;
    }

    /**
     * Reports the hasSetPassword flag alone; its value is not derived from payPassword.
     */
    public boolean isHasSetPassword() {
        return hasSetPassword;
    }

    public void setHasSetPassword(boolean hasSetPassword) {
        this.hasSetPassword = hasSetPassword;
    }


}
