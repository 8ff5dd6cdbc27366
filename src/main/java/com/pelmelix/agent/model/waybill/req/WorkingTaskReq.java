/*
 * Request data for reporting progress on one task, keyed by taskId. It carries actual start and
 * arrival times, photos of the departure and arrival documents, and an arrival remark. All six
 * fields are plain strings with no format checks. Callers therefore choose the time format and
 * join the photo ids themselves.
 */
package com.pelmelix.agent.model.waybill.req;

import com.pelmelix.hyl.net.model.BaseBean;

public class WorkingTaskReq extends BaseBean {

	private String actualArriveTime;

	private String actualStartTime;

	private String arriveRemark;

	/**
	 * Like departSealImage, one string holds all photo ids: ids a and b become "a,b", and this
	 * class never splits or joins the list.
	 */
	private String arriveSealImage;

	private String departSealImage;

	private String taskId;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * 开始时间
	 */
	public String getActualStartTime() {
		return actualStartTime;
	}

	public void setActualStartTime(String actualStartTime) {
		this.actualStartTime = actualStartTime;
	}

	/**
	 * 结束时间
	 */
	public String getActualArriveTime() {
		return actualArriveTime;
	}

	public void setActualArriveTime(String actualArriveTime) {
		this.actualArriveTime = actualArriveTime;
	}

	/**
	 * 起运单照（多个photoIds逗号分隔）
	 */
	public String getDepartSealImage() {
		return departSealImage;
	}

	public void setDepartSealImage(String departSealImage) {
		this.departSealImage = departSealImage;
	}

	/**
	 * 到达单照（多个photoIds逗号分隔）
	 */
	public String getArriveSealImage() {
		return arriveSealImage;
	}

	public void setArriveSealImage(String arriveSealImage) {
		this.arriveSealImage = arriveSealImage;
	}

	/**
	 * 回单备注，卸货时候的备注信息
	 */
	public String getArriveRemark() {
		return arriveRemark;
	}

	public void setArriveRemark(String arriveRemark) {
		this.arriveRemark = arriveRemark;
	}

}
