/*
 * Describes one fee line: its name, amount, payer, and payment status as both a code and a display
 * name, all Strings with plain accessors.
 */
package com.pelmelix.agent.model.driver.bean;

import com.pelmelix.hyl.net.model.BaseBean;

public class PriceBean extends BaseBean {
	private String fundName;//款项名称
	/**
	 * The amount is text, not a number, so sums or comparisons need the caller to parse it first.
	 */
	private String fundAmount;//金额
	private String fundPayStatus;// 付款状态
	private String fundPay;// 付款方
	/**
	 * The status name is stored independently of fundPayStatus; nothing here keeps the two in
	 * step.
	 */
	private String fundPayStatusName;// 付款状态名称

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundAmount() {
		return fundAmount;
	}

	public void setFundAmount(String fundAmount) {
		this.fundAmount = fundAmount;
	}

	public String getFundPayStatus() {
		return fundPayStatus;
	}

	public void setFundPayStatus(String fundPayStatus) {
		this.fundPayStatus = fundPayStatus;
	}

	public String getFundPay() {
		return fundPay;
	}

	public void setFundPay(String fundPay) {
		this.fundPay = fundPay;
	}

	public String getFundPayStatusName() {
		return fundPayStatusName;
	}

	public void setFundPayStatusName(String fundPayStatusName) {
		this.fundPayStatusName = fundPayStatusName;
	}

}
