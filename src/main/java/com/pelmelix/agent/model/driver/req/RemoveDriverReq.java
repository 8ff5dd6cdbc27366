/*
 * Request bean whose one field is the id of the driver to remove. It stays null until setId is
 * called.
 */
package com.pelmelix.agent.model.driver.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 删除司机 (api/driver/removeDriver.do).
 */
public class RemoveDriverReq extends BaseBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
