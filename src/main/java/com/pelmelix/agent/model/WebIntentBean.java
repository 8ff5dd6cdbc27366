/*
 * Holds a page title and address for opening a web page, with plain getters and setters and no
 * checks; either may be null.
 */
package com.pelmelix.agent.model;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 网页参数: 标题和地址
 */
public class WebIntentBean extends BaseBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
