/*
 * Collects the user fields exposed to H5 pages, namely app type, avatar, phone, token, id and
 * name, as strings with plain accessors; nothing here fills or checks them.
 */
package com.pelmelix.agent.model.app.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * H5页面读取的用户信息
 */
public class JSUserInfoBean extends BaseBean {

    private String appType;
    private String avatarUrl;
    private String phone;
    /**
     * The token sits alongside userId, so anything that serialises this bean for a page hands that
     * page the session token too.
     */
    private String token;
    private String userId;
    private String userName;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
