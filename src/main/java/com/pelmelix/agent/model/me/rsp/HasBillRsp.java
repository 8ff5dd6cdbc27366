/*
 * Paged response holding a list of HasBillBean entries. getData returns the stored list itself,
 * null until assigned.
 */
package com.pelmelix.agent.model.me.rsp;

import com.pelmelix.agent.model.me.bean.HasBillBean;
import com.pelmelix.hyl.net.model.PageDataRsp;

import java.util.ArrayList;

public class HasBillRsp extends PageDataRsp {

	private ArrayList<HasBillBean> data;

	public ArrayList<HasBillBean> getData() {
		return data;
	}

	public void setData(ArrayList<HasBillBean> data) {
		this.data = data;
	}
}
