/*
 * Event payload posted on EventBus: a type string that receivers compare, plus a single string
 * parameter.
 */
package com.pelmelix.hyl.eventbus.model;

/**
 * EventBus 消息: type names the event (EventUtils' constants), params carries its value.
 */
public class EventBusBean {

    private String type;
    /**
     * One String only, so a sender with richer data has to encode it into this text.
     */
    private String params;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
