package com.pelmelix.hyl.net.model;

/**
 * 请求报文: the sign, the head and the body, posted as JSON in form field "p".
 */
public class BaseRequestParams {

    private String sign;
    private HeadersRequest head;
    private Object body;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public HeadersRequest getHead() {
        return head;
    }

    public void setHead(HeadersRequest head) {
        this.head = head;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
