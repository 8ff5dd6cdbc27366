/*
 * Response bean that adds one accessUrls string to BaseBean, read and written through a plain
 * getter and setter.
 */
package com.pelmelix.agent.model;

import com.pelmelix.hyl.net.model.BaseBean;

public class UploadImageRsp extends BaseBean {

    private String accessUrls;

    public String getAccessUrls() {
        return accessUrls;
    }

    public void setAccessUrls(String accessUrls) {
        this.accessUrls = accessUrls;
    }
}
