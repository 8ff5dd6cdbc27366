/*
 * Response bean that returns the bindId of a card while it is being bound.
 */
package com.pelmelix.agent.model.wallet.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Answer of card/bind/submit.do: the bindId that card/bind/sure.do confirms with the SMS code.
 */
public class BindingCardSendSmsRsp extends BaseBean {
    /**
     * The only field read from the submit answer. If it is null, the confirming step has nothing
     * to send.
     */
    private String bindId;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
