/*
 * Response bean for a withdrawal that carries only a message for the user.
 */
package com.pelmelix.agent.model.wallet.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Answer of withdraw.do: the message shown to the user (empty: the app's own text).
 */
public class CashRsp extends BaseBean {
    /**
     * Text exactly as received; no formatting or length limit is applied here.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
