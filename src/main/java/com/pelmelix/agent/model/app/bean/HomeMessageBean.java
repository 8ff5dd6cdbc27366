/*
 * Wraps a single home-page notice text; content is a plain string that stays null until set.
 */
package com.pelmelix.agent.model.app.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 首页通知
 */
public class HomeMessageBean extends BaseBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
