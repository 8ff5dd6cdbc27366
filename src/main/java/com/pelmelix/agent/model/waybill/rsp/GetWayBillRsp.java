/*
 * Holds one page of waybill list entries by extending PageDataRsp with a data list of
 * WayBillListBean, which is null until set.
 */
package com.pelmelix.agent.model.waybill.rsp;

import com.pelmelix.agent.model.waybill.bean.WayBillListBean;
import com.pelmelix.hyl.net.model.PageDataRsp;

import java.util.ArrayList;

public class GetWayBillRsp extends PageDataRsp {
	private ArrayList<WayBillListBean> data;

	public ArrayList<WayBillListBean> getData() {
		return data;
	}

	public void setData(ArrayList<WayBillListBean> data) {
		this.data = data;
	}

}
