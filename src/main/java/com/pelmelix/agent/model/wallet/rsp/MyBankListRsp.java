/*
 * Adds a list of MyBankBean entries to BaseBean. The getter returns the stored list itself, not a
 * copy, and returns null when no list was set.
 */
package com.pelmelix.agent.model.wallet.rsp;

import com.pelmelix.agent.model.wallet.bean.MyBankBean;
import com.pelmelix.hyl.net.model.BaseBean;

import java.util.ArrayList;

public class MyBankListRsp extends BaseBean {
	private ArrayList<MyBankBean> list;

	public ArrayList<MyBankBean> getList() {
		return list;
	}

	public void setList(ArrayList<MyBankBean> list) {
		this.list = list;
	}
}
