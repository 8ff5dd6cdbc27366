/*
 * Request bean for assigning a driver and a vehicle to a task. It only holds values and does not
 * check that the driver fields match the vehicle fields.
 */
package com.pelmelix.agent.model.driver.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 指派司机 (api/task/assignDriver.do): id is the task id.
 */
public class DispatchSubmitReq extends BaseBean {
    /**
     * Not to be confused with driverId below: this is the task, and the driver is named
     * separately.
     */
    private String id;
    /**
     * The driver's id, name and phone are kept side by side. Nothing here keeps them consistent,
     * so set all three from the same driver.
     */
    private String driverId;
    private String driverName;
    private String driverPhone;
    /**
     * The vehicle is named twice, by id and by plate number, and both should describe the same
     * vehicle.
     */
    private String vehicleId;
    private String vehiclePlateNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }
}
