/*
 * Callbacks for a waybill details screen: header and adapter setup, and the result of the details
 * request.
 */
package com.pelmelix.agent.waybill.IView;

import com.pelmelix.agent.model.waybill.rsp.WayBillDetailsRsp;
import com.pelmelix.hyl.base.mvp.IBaseView;

public interface IWayBillDetailsView extends IBaseView {
    void addHeadView();
    void netSuccess(WayBillDetailsRsp rsp);
    void netEnd();
    void setAdatper();
}
