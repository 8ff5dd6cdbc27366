/*
 * Paged list request that adds a single vehiclePlateNo filter to what PageDataReq already carries;
 * the filter is null until it is set.
 */
package com.pelmelix.agent.model.driver.req;

import com.pelmelix.hyl.net.model.PageDataReq;

public class GetVehicleListReq extends PageDataReq {
    private String vehiclePlateNo;



    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }
}
