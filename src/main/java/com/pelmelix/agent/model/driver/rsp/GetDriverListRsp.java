/*
 * Paged response whose data list holds DriverInfoBean entries next to the fields of PageDataRsp;
 * data stays null until setData is called.
 */
package com.pelmelix.agent.model.driver.rsp;

import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.hyl.net.model.PageDataRsp;

import java.util.ArrayList;

public class GetDriverListRsp extends PageDataRsp {

    private ArrayList<DriverInfoBean> data;

    public ArrayList<DriverInfoBean> getData() {
        return data;
    }

    public void setData(ArrayList<DriverInfoBean> data) {
        this.data = data;
    }
}
