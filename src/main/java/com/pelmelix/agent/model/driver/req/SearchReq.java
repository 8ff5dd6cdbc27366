/*
 * Request bean carrying only the phone number to search by. The value is held as set, with no
 * format check.
 */
package com.pelmelix.agent.model.driver.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 查找司机 by phone (api/driver/searchDriver.do).
 */
public class SearchReq extends BaseBean {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
