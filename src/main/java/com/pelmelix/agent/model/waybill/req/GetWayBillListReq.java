/*
 * Paged request for the waybill list filtered by one status.
 */
package com.pelmelix.agent.model.waybill.req;

import com.pelmelix.hyl.net.model.PageDataReq;

/**
 * One page of the waybill list for one status (CREATED, MOVING, UNPAID, PAID, CANCELED); the
 * paging fields come from PageDataReq.
 */
public class GetWayBillListReq extends PageDataReq {

	/**
	 * The status is a plain String; an unknown or null value is not rejected here.
	 */
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
