/*
 * Request bean for closing the account. It has two credential fields that are set independently,
 * and the class requires neither.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 账户注销请求: the MD5 of the login password or the SMS code.
 */
public class UnRegisterReq extends BaseBean {

    /**
     * Holds the digest, not the plain password, so the caller hashes it before calling
     * setPassword.
     */
    private String password; // MD5

    private String validateCode; // 短信验证码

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
}
