/*
 * Paged response holding a list of BillHistoryBean entries. The getter returns the stored list
 * itself, which is null until assigned.
 */
package com.pelmelix.agent.model.me.rsp;

import com.pelmelix.agent.model.me.bean.BillHistoryBean;
import com.pelmelix.hyl.net.model.PageDataRsp;

import java.util.ArrayList;

public class BillHistoryRsp extends PageDataRsp {

	private ArrayList<BillHistoryBean> data;

	public ArrayList<BillHistoryBean> getData() {
		return data;
	}

	public void setData(ArrayList<BillHistoryBean> data) {
		this.data = data;
	}
}
