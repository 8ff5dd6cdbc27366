/*
 * Wraps any body object with the shared head and a sign string. body is typed Object, so one
 * envelope serves every request bean in this package.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Request envelope {head, sign, body}, serialised by fastjson in HttpRequest.
 */
public class CommonRequestBean {
    private HeadRequestBean head;
    /**
     * Set by the caller and never computed or checked here. Because head's requestTime feeds the
     * sign, changing head after this is set leaves the two out of step.
     */
    private String sign;
    private Object body;

    public HeadRequestBean getHead() {
        return head;
    }

    public void setHead(HeadRequestBean head) {
        this.head = head;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
