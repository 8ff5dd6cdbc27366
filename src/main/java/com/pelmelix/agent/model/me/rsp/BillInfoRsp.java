/*
 * Holds one bill's details: its payment cycle, the payee's company and bank data, the invoice
 * submission fields, the audit state and the total price. Most accessors only pass values through.
 * The two cycle-date getters are the exception: each trims its field to the first ten characters
 * when read and keeps the trimmed value.
 */
package com.pelmelix.agent.model.me.rsp;

import android.text.TextUtils;

import com.pelmelix.hyl.net.model.BaseBean;

public class BillInfoRsp extends BaseBean {

	private String paymentCycleStart;
	private String paymentCycleEnd;

	private String orderNum; //已付款需返回
	private String name; //已付款需返回
	private String businessLicenseNo;  //已付款需返回
	private String bankName;
	private String bankCardNumber;
	private String businessLicenseAddress;
	private String contractPhone;


	private String invoiceInfo; //发票号码
	private String trackNo; //运单号模型
	private String invoiceImage;//发票图片
	private String auditStatus;//审核状态  0未开始，1待审核，2已通过，3被拒绝
	private String remarks ;//备注  拒绝原因
	/**
	 * The total is kept as text exactly as received, and nothing here parses it as a number.
	 */
	private String totalPriceYuan; //总价
	

	/**
	 * The start value is cut in place to its first 10 characters, so a 19-character "YYYY-MM-DD
	 * hh:mm:ss" string becomes "YYYY-MM-DD". The cut is written back to the field, so later reads
	 * and serialisation also see the shorter value. Null, empty and strings of 10 characters or
	 * fewer are returned unchanged.
	 */
	public String getPaymentCycleStart() {
		if (!TextUtils.isEmpty(paymentCycleStart) && paymentCycleStart.length() > 10) {
			paymentCycleStart = paymentCycleStart.substring(0, 10);
		}
		return paymentCycleStart;
	}

	public void setPaymentCycleStart(String paymentCycleStart) {
		this.paymentCycleStart = paymentCycleStart;
	}

	/**
	 * The cycle end value gets the same in-place 10-character truncation as the start getter.
	 */
	public String getPaymentCycleEnd() {
		if (!TextUtils.isEmpty(paymentCycleEnd) && paymentCycleEnd.length() > 10) {
			paymentCycleEnd = paymentCycleEnd.substring(0, 10);
		}
		return paymentCycleEnd;
	}

	public void setPaymentCycleEnd(String paymentCycleEnd) {
		this.paymentCycleEnd = paymentCycleEnd;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBusinessLicenseNo() {
		return businessLicenseNo;
	}

	public void setBusinessLicenseNo(String businessLicenseNo) {
		this.businessLicenseNo = businessLicenseNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public String getBusinessLicenseAddress() {
		return businessLicenseAddress;
	}

	public void setBusinessLicenseAddress(String businessLicenseAddress) {
		this.businessLicenseAddress = businessLicenseAddress;
	}

	public String getInvoiceInfo() {
		return invoiceInfo;
	}

	public void setInvoiceInfo(String invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	public String getTrackNo() {
		return trackNo;
	}

	public void setTrackNo(String trackNo) {
		this.trackNo = trackNo;
	}

	public String getInvoiceImage() {
		return invoiceImage;
	}

	public void setInvoiceImage(String invoiceImage) {
		this.invoiceImage = invoiceImage;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	/**
	 * Returns the remark text, which the field note ties to a rejected audit status of 3.
	 */
	public String getRemarks() {
		return remarks;
	}

	public String getContractPhone() {
		return contractPhone;
	}

	public void setContractPhone(String contractPhone) {
		this.contractPhone = contractPhone;
	}

	public String getTotalPriceYuan() {
		return totalPriceYuan;
	}

	public void setTotalPriceYuan(String totalPriceYuan) {
		this.totalPriceYuan = totalPriceYuan;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
