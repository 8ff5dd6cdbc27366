/*
 * Callbacks for a waybill list screen's fetch result and task confirmation status.
 */
package com.pelmelix.agent.waybill.IView;

import com.pelmelix.agent.model.waybill.rsp.GetWayBillRsp;

public interface IWayBillListView {
    void netEnd();
    void netSuccess(GetWayBillRsp rsp);
    void netTaskFirm(int sutatus);
}
