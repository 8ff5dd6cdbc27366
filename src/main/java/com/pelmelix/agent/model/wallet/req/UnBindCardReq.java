/*
 * Request bean naming the bank card to unbind by its bindId; no other card field is needed.
 */
package com.pelmelix.agent.model.wallet.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 解绑银行卡: the card's bindId.
 */
public class UnBindCardReq extends BaseBean {
    private String bindId;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
