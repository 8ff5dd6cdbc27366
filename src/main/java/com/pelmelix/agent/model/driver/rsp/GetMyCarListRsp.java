/*
 * Unpaged response, built on BaseBean instead of PageDataRsp, that holds a whole list of
 * CarInfoBean entries in data.
 */
package com.pelmelix.agent.model.driver.rsp;

import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.hyl.net.model.BaseBean;

import java.util.ArrayList;

public class GetMyCarListRsp extends BaseBean {

    private ArrayList<CarInfoBean> data;

    public ArrayList<CarInfoBean> getData() {
        return data;
    }

    public void setData(ArrayList<CarInfoBean> data) {
        this.data = data;
    }
}
