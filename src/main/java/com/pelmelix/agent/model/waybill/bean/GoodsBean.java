/*
 * Describes a shipment's cargo with six fields: a remark, weight, goods name, volume, and the
 * required vehicle length and type. Every value, the numeric ones included, is a String with no
 * parsing or checks. Unit handling and validation are left to the code that reads these values.
 */
package com.pelmelix.agent.model.waybill.bean;

import com.pelmelix.hyl.net.model.BaseBean;

public class GoodsBean extends BaseBean {

	private String remark;

	/**
	 * Kept as text, so a weight such as 12.5 stays the string "12.5" and must be parsed before any
	 * arithmetic or comparison.
	 */
	private String cargoTon;

	private String cargoType;

	private String cargoVolume;

	private String requireVehicleLength;

	private String requireVehicleType;

	/**
	 * 备注
	 */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 吨位，单位：吨
	 */
	public String getCargoTon() {
		return cargoTon;
	}

	public void setCargoTon(String cargoTon) {
		this.cargoTon = cargoTon;
	}

	/**
	 * 货物名称
	 */
	public String getCargoType() {
		return cargoType;
	}

	public void setCargoType(String cargoType) {
		this.cargoType = cargoType;
	}

	/**
	 * 体积，单位：立方米
	 */
	public String getCargoVolume() {
		return cargoVolume;
	}

	public void setCargoVolume(String cargoVolume) {
		this.cargoVolume = cargoVolume;
	}

	/**
	 * 指定车长
	 */
	public String getRequireVehicleLength() {
		return requireVehicleLength;
	}

	public void setRequireVehicleLength(String requireVehicleLength) {
		this.requireVehicleLength = requireVehicleLength;
	}

	/**
	 * 指定车型
	 */
	public String getRequireVehicleType() {
		return requireVehicleType;
	}

	public void setRequireVehicleType(String requireVehicleType) {
		this.requireVehicleType = requireVehicleType;
	}

}
