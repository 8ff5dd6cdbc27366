package com.pelmelix.hyl.net.model;

/**
 * 响应报文: the head and the body; body is a JSON string parsed again into the caller's type.
 */
public class BaseResponseParams {

    private HeadersResponse head;
    private String body;

    public HeadersResponse getHead() {
        return head;
    }

    public void setHead(HeadersResponse head) {
        this.head = head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
