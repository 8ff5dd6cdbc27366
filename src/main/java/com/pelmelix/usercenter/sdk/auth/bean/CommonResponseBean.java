/*
 * Mirrors the request envelope but has no sign. body stays raw text here, so parsing it into a
 * concrete type happens later, once per call.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Response envelope {head, body}; body is a JSON string parsed into the callback's type.
 */
public class CommonResponseBean {
    private HeadResultBean head;
    private String body;

    public HeadResultBean getHead() {
        return head;
    }

    public void setHead(HeadResultBean head) {
        this.head = head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
