/*
 * One recharge amount the user can pick: a display label plus a selected flag that the list
 * toggles.
 */
package com.pelmelix.agent.model.wallet.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * One recharge amount offered by RechargeAdapter: its label and whether it is the chosen one.
 */
public class RechargeType extends BaseBean {
    /**
     * Only a label for display; the amount in it is text, not a number.
     */
    private String description;//显示的金额
    /**
     * Starts false. Keeping exactly one item checked is left to the code that calls setCheck.
     */
    private boolean check;//是否选中

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
