/*
 * One stop on a waybill's route: its address, contact and phone, its kind (loading or unloading)
 * and the actual arrival time.
 */
package com.pelmelix.agent.model.waybill.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * One loading or unloading stop of a waybill (an element of WayBillDetailsRsp.targetList).
 */
public class LoadUnLoadBean extends BaseBean {

	private String address;

	/**
	 * Name of the contact at this stop; the phone below belongs to the same contact.
	 */
	private String contact1;

	private String phone1;

	/**
	 * "0" loading, "1" unloading.
	 */
	private String type;

	/**
	 * Actual arrival time as text. What it holds before the stop is reached is not defined here.
	 */
	private String actualArriveTime;

	/**
	 * 地址
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 联系人
	 */
	public String getContact1() {
		return contact1;
	}

	public void setContact1(String contact1) {
		this.contact1 = contact1;
	}

	/**
	 * 联系电话
	 */
	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	/**
	 * 0为装货 1卸货
	 */
	public String getType() {
		// type is a String, so compare it with "0" or "1" by value. Any other value is neither
		// loading nor unloading.
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 实际到达时间
	 */
	public String getActualArriveTime() {
		return actualArriveTime;
	}

	public void setActualArriveTime(String actualArriveTime) {
		this.actualArriveTime = actualArriveTime;
	}

}
