/*
 * Holds a login session and its user: ids, token, phone, password, role, privacy-agreement status
 * and the nested UserInfoRsp. Every accessor is plain except getUserInfo, which never returns
 * null.
 */
package com.pelmelix.agent.model.app.bean;

import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 登录信息: 会话和用户
 */
public class LoginBean extends BaseBean {

    private String userId;
    private String token;
    private String bizId;
    private String clientId;
    private String phone;
    private String password;
    private String userRole;
    private String privacyAgreementStatus;
    /**
     * May be null; read it through getUserInfo, which substitutes an empty object.
     */
    private UserInfoRsp userInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getPrivacyAgreementStatus() {
        return privacyAgreementStatus;
    }

    public void setPrivacyAgreementStatus(String privacyAgreementStatus) {
        this.privacyAgreementStatus = privacyAgreementStatus;
    }

    /**
     * When userInfo is null, each call builds a fresh empty UserInfoRsp that isn't stored back, so
     * changes made to it are lost and two calls return different objects.
     */
    public UserInfoRsp getUserInfo() {
        // Never null, like LoginRsp.getLoginBean(): callers read the statuses without checks.
        return userInfo == null ? new UserInfoRsp() : userInfo;
    }

    /**
     * Accepts null, which getUserInfo then hides behind an empty object.
     */
    public void setUserInfo(UserInfoRsp userInfo) {
        this.userInfo = userInfo;
    }
}
