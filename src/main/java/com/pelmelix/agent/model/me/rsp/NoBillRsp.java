/*
 * Paged response holding a list of NoBillBean entries. getData returns the stored list itself,
 * null until assigned.
 */
package com.pelmelix.agent.model.me.rsp;

import com.pelmelix.agent.model.me.bean.NoBillBean;
import com.pelmelix.hyl.net.model.PageDataRsp;

import java.util.ArrayList;

public class NoBillRsp extends PageDataRsp {

	private ArrayList<NoBillBean> data;

	public ArrayList<NoBillBean> getData() {
		return data;
	}

	public void setData(ArrayList<NoBillBean> data) {
		this.data = data;
	}
}
