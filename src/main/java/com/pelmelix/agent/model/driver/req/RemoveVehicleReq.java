/*
 * Request bean whose one field is the id of the vehicle to remove. It stays null until setId is
 * called.
 */
package com.pelmelix.agent.model.driver.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 删除车辆 (api/vehicle/removeVehicle.do).
 */
public class RemoveVehicleReq extends BaseBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
