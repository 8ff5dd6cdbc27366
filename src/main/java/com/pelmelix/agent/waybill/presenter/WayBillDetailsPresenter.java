/*
 * Loads one waybill's details for the details screen. Creation prepares the title, the list
 * adapter and the header view, in that order. request then fetches the waybill by its id and hands
 * the typed response straight to the view.
 */
package com.pelmelix.agent.waybill.presenter;

import com.pelmelix.agent.api.waybill.GetWayBillDetailsApi;
import com.pelmelix.agent.model.waybill.req.WayBillDetailsReq;
import com.pelmelix.agent.model.waybill.rsp.WayBillDetailsRsp;
import com.pelmelix.agent.waybill.IView.IWayBillDetailsView;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;

public class WayBillDetailsPresenter extends BasePresenter<IWayBillDetailsView> {

    /**
     * Assigned in onMvpCreate; request relies on it, so it must not be called before creation.
     */
    private IWayBillDetailsView detailsView;

    @Override
    public void onMvpCreate() {

        detailsView = getView();
        detailsView.initViewTitle();
        detailsView.setAdatper();
        detailsView.addHeadView();
    }

    /**
     * 网络请求
     *
     * @param orderId
     */
    public void request(String orderId) {

        WayBillDetailsReq req = new WayBillDetailsReq();
        req.setId(orderId);
        GetWayBillDetailsApi getWayBillDetailsApi = new GetWayBillDetailsApi();
        getWayBillDetailsApi.request(req,new INetRequestCallBack<WayBillDetailsRsp>() {
            @Override
            public void onSuccess(WayBillDetailsRsp object) {
                // The whole WayBillDetailsRsp goes to the view unchanged; netEnd follows
                // separately through onEnd.
                detailsView.netSuccess(object);
            }

            @Override
            public void onEnd() {
                detailsView.netEnd();
            }
        });
    }
}
