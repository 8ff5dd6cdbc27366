/*
 * Request bean for setting or resetting the pay password, checked by an SMS code.
 */
package com.pelmelix.agent.model.wallet.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 设置/重置支付密码: MD5 of the six-digit password and the SMS code.
 */
public class SetPayPswdReq extends BaseBean {
    /**
     * Digest of the six-digit password. The digits cannot be checked once hashed, so check the
     * length before hashing.
     */
    private String password;//MD5
    /**
     * Held as text, so leading zeros in the code are kept.
     */
    private String validateCode;//验证码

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
