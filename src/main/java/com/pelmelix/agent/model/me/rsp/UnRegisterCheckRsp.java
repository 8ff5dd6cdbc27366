/*
 * Carries the account deregistration status as an int, using the 0/1/2 codes noted on the field.
 * An unset value reads as 0.
 */
package com.pelmelix.agent.model.me.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 账户注销检查
 */
public class UnRegisterCheckRsp extends BaseBean {

    /**
     * 返回注销状态：未注销=0, 注销中=1，已注销=2
     */
    private int unregisterStatus;

    public int getUnregisterStatus() {
        return unregisterStatus;
    }

    public void setUnregisterStatus(int unregisterStatus) {
        this.unregisterStatus = unregisterStatus;
    }

}
