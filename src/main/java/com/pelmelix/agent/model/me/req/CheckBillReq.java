/*
 * Request that ties an invoice number, a waybill number and an invoice image to one order id. All
 * four values are plain strings passed through accessors.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.BaseBean;

public class CheckBillReq extends BaseBean {
	/**
	 * Names the order that the invoice details belong to.
	 */
	private String id; //订单id

	private String invoiceInfo; //发票号码
	private String trackNo; //运单号模型
	private String invoiceImage;//发票图片

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
}
