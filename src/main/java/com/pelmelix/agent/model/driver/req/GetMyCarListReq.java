/*
 * Request bean that names a driver by id and phone when his vehicles are listed. Both fields start
 * null and only change through the setters.
 */
package com.pelmelix.agent.model.driver.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * A driver's own vehicles (api/driver/getDriverVehicleList.do), by driver id and phone.
 */
public class GetMyCarListReq extends BaseBean {
    private String id;
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
