/*
 * Request bean naming one waybill task by id. The same bean serves both the details call and the
 * confirm call.
 */
package com.pelmelix.agent.model.waybill.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Names one waybill task by its id (api/task/taskInfo.do, api/task/taskConfirm.do).
 */
public class WayBillDetailsReq extends BaseBean {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
