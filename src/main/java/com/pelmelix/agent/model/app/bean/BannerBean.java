/*
 * Pairs a banner's image address with a page address as two plain string fields that stay null
 * until set.
 */
package com.pelmelix.agent.model.app.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 首页轮播图
 */
public class BannerBean extends BaseBean {

    private String imageUrl;
    private String pageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
