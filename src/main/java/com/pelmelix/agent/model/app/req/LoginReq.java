/*
 * Login request with phone, password, SMS validateCode and clientId, all plain strings.
 */
package com.pelmelix.agent.model.app.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 登录请求
 */
public class LoginReq extends BaseBean {

    private String phone;
    private String password;
    /**
     * Both a password and a validateCode field exist; the caller decides which one to fill, and
     * the other may stay null.
     */
    private String validateCode;
    /**
     * clientId also appears on LoginBean.
     */
    private String clientId;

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

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
