/*
 * Paged counterpart of the car list: data holds CarInfoBean entries for one page, alongside the
 * paging fields of PageDataRsp.
 */
package com.pelmelix.agent.model.driver.rsp;

import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.hyl.net.model.PageDataRsp;

import java.util.ArrayList;

public class GetVehicleListRsp extends PageDataRsp {

    private ArrayList<CarInfoBean> data;

    public ArrayList<CarInfoBean> getData() {
        return data;
    }

    public void setData(ArrayList<CarInfoBean> data) {
        this.data = data;
    }
}
