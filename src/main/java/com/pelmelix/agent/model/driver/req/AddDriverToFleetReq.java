/*
 * Request bean for adding a driver to the fleet. It is plain fields with getters and setters and
 * no checks, so every field stays null until a caller sets it.
 */
package com.pelmelix.agent.model.driver.req;

import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.hyl.net.model.BaseBean;
import java.util.ArrayList;

/**
 * 司机加入车队 (api/driver/addDriver2Fleet.do): the driver found by phone and his vehicles.
 */
public class AddDriverToFleetReq extends BaseBean {
    private String id;
    private String name;
    private String phone;
    /**
     * The vehicles sent with the driver. The setter stores the caller's list itself, not a copy,
     * so later changes to that list show in this request.
     */
    private ArrayList<CarInfoBean> driverVehicleReqList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ArrayList<CarInfoBean> getDriverVehicleReqList() {
        return driverVehicleReqList;
    }

    public void setDriverVehicleReqList(ArrayList<CarInfoBean> driverVehicleReqList) {
        this.driverVehicleReqList = driverVehicleReqList;
    }
}
