/*
 * Driver data attached to a waybill's details: name, phone and ID card number, all as text.
 */
package com.pelmelix.agent.model.waybill.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * The driver assigned to a waybill, as the details response carries him.
 */
public class DetailsDriverInfoBean extends BaseBean {

	private String name;

	private String phone;

	/**
	 * Held as a String so that a trailing letter X and leading zeros in an ID card number survive.
	 */
	private String idCardNo;

	/**
	 * 司机名字
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 电话
	 */
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * 身份证
	 */
	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

}
