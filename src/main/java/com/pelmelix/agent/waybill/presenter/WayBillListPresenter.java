/*
 * Backs the waybill list screen with two calls: a paged fetch of waybills filtered by status, and
 * a per-item confirm request whose success is reported back with the row's position. The view
 * reference is captured in onCreateView rather than onMvpCreate, so both calls need that callback
 * to have run first. The confirm call shows its own LoadingDialog for the duration of the request.
 */
package com.pelmelix.agent.waybill.presenter;

import android.content.Context;

import com.pelmelix.agent.api.waybill.GetWayBillListApi;
import com.pelmelix.agent.api.waybill.TaskConfirmApi;
import com.pelmelix.agent.model.waybill.req.GetWayBillListReq;
import com.pelmelix.agent.model.waybill.req.WayBillDetailsReq;
import com.pelmelix.agent.model.waybill.rsp.GetWayBillRsp;
import com.pelmelix.agent.waybill.IView.IWayBillListView;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

public class WayBillListPresenter extends BasePresenter<IWayBillListView> {
    private IWayBillListView listView;

    @Override
    public void onCreateView() {
        listView = getView();
    }

    /**
     * 获取运单列表
     *
     * @param status
     * @param currentPage
     */
    public void getWayBillList(String status, final int currentPage) {
        GetWayBillListReq req = new GetWayBillListReq();
        req.setStatus(status);
        // currentPage goes to the request unchanged, so the caller owns page numbering and its
        // starting value.
        req.setPageNum(currentPage);
        GetWayBillListApi getWayBillListApi = new GetWayBillListApi();
        getWayBillListApi.request(req, new INetRequestCallBack<GetWayBillRsp>() {
            @Override
            public void onSuccess(GetWayBillRsp object) {
                // A null response is dropped without notifying the view; onEnd still forwards
                // netEnd independently of this check.
                if (object != null) {
                    listView.netSuccess(object);
                }
            }

            @Override
            public void onEnd() {
                listView.netEnd();
            }
        });
    }

    /**
     * 再次跟踪，再次确认
     *
     * @param context
     * @param orderId
     * @param position
     */
    public void taskConfirm(Context context, String orderId, final int position) {
        // Shown before the request is sent and dismissed only in onEnd, so it stays up until that
        // callback fires.
        final LoadingDialog loadingDailog = new LoadingDialog(context);
        loadingDailog.show();
        WayBillDetailsReq wayBillDetailsReq = new WayBillDetailsReq();
        wayBillDetailsReq.setId(orderId);
        TaskConfirmApi taskConfirmApi = new TaskConfirmApi();
        taskConfirmApi.request(wayBillDetailsReq, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String object) {

                // position is final so the anonymous callback can capture it; it is returned
                // unchanged to tell the view which row was confirmed.
                listView.netTaskFirm(position);
            }

            @Override
            public void onEnd() {
                loadingDailog.dismiss();
            }
        });
    }
}
