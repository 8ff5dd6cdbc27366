/*
 * Forgotten-password request: phone and SMS validateCode identify the user and password is the new
 * one to set; the fields mirror RegisterReq.
 */
package com.pelmelix.agent.model.app.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 忘记密码请求
 */
public class ResetPassWordReq extends BaseBean {

    private String phone;
    private String validateCode;
    /**
     * The replacement password, not the old one, which this request never carries.
     */
    private String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
