/*
 * Request for an SMS verification code: the phone number plus a type string, neither checked here.
 */
package com.pelmelix.agent.model.app.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 获取短信验证码请求
 */
public class GetSmsReq extends BaseBean {

    private String phone;
    private String type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
