/*
 * Title and url pair for one agreement link. Several agreements mean several instances, and
 * nothing here checks that url is well formed.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * One protocol (agreement) link of the merchant: title and page url.
 */
public class PrototolsBean {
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
