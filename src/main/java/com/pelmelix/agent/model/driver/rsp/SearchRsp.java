/*
 * Search result bean that can hold one DriverInfoBean, a list of CarInfoBean entries and a
 * searchFlag string at the same time; nothing here links them or checks which ones are filled.
 * Each getter returns the stored reference, so a list changed through getVehicleRespList also
 * changes this bean.
 */
package com.pelmelix.agent.model.driver.rsp;

import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.hyl.net.model.BaseBean;

import java.util.ArrayList;

public class SearchRsp extends BaseBean {

    private DriverInfoBean driverInfo;

    private ArrayList<CarInfoBean> vehicleRespList;

    private String searchFlag;

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public ArrayList<CarInfoBean> getVehicleRespList() {
        return vehicleRespList;
    }

    public void setVehicleRespList(ArrayList<CarInfoBean> vehicleRespList) {
        this.vehicleRespList = vehicleRespList;
    }

    public String getSearchFlag() {
        return searchFlag;
    }

    public void setSearchFlag(String searchFlag) {
        this.searchFlag = searchFlag;
    }
}
