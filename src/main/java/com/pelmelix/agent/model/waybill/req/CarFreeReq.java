/*
 * Request bean reporting that a waybill cannot be served: the order and task numbers, a reason
 * text and a numeric report type.
 */
package com.pelmelix.agent.model.waybill.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * No-car report for one waybill (api/task/carFreeReport.do).
 */
public class CarFreeReq extends BaseBean {

	/**
	 * The report names the waybill both by order number and by task number.
	 */
	private String orderNo;

	private String taskNo;

	private String remark;

	/**
	 * 1-无车；2-车辆异常
	 */
	private int type;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	/**
	 * 无车原因
	 */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * type is an int, so an unset report holds 0, which is neither 1 nor 2. Set it before the
	 * request is used.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
