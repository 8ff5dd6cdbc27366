package com.pelmelix.agent.model.waybill.bean;

import com.pelmelix.agent.model.waybill.rsp.WayBillDetailsRsp;

/**
 * One row of the waybill list. The list rows carry the same fields as the details response
 * (taskId, optStatus, fromName, toName, statusName, ident, swapRequireId, actionTime, needInvoice,
 * needReceipt), so the row is that class; it is passed whole as a Serializable extra.
 */
public class WayBillListBean extends WayBillDetailsRsp {
}
