/*
 * Unpaged request bean, built on BaseBean rather than PageDataReq, whose only payload is one
 * vehiclePlateNo string.
 */
package com.pelmelix.agent.model.driver.req;

import com.pelmelix.hyl.net.model.BaseBean;

public class SearchPlateNoReq extends BaseBean {

    private String vehiclePlateNo;

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }
    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }
}
