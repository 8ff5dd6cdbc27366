/*
 * Base for the waybill list tabs. Each subclass returns one status string from setStatus, which
 * serves as the query filter for WayBillListPresenter and as the adapter's button mode. main
 * builds the list and adapter, then loads page one. Pull and footer refresh call getList, and the
 * presenter answers through netSuccess, netTaskFirm and netEnd. showLists is shared by the
 * adapter, the click handlers and these callbacks, and isHead records whether the last request
 * should replace the list or append to it. Row and button taps open other screens keyed by the
 * row's task id.
 */
package com.pelmelix.agent.waybill.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.base.utils.RouteWayBill;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.model.waybill.bean.WayBillListBean;
import com.pelmelix.agent.model.waybill.rsp.GetWayBillRsp;
import com.pelmelix.agent.waybill.IView.IWayBillListView;
import com.pelmelix.agent.waybill.R;
import com.pelmelix.agent.waybill.adapter.WayBillAdapter;
import com.pelmelix.agent.waybill.presenter.WayBillListPresenter;
import com.pelmelix.hyl.base.fragment.PullRefreshRecyclerViewFragment;
import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;

import java.util.ArrayList;

public abstract class WayBillBaseFragment extends PullRefreshRecyclerViewFragment<IWayBillListView, WayBillListPresenter>
        implements IWayBillListView {

    /**
     * Built once in initAdapter over showLists, so it sees every later change to that list.
     */
    private WayBillAdapter mAdapter;
    /**
     * Shared with the adapter by reference; it is cleared and refilled in place and never
     * reassigned after main.
     */
    protected ArrayList<WayBillListBean> showLists;
    /**
     * Created on the first unsigned-contract click and reused on later ones.
     */
    private HylAlertDialog.Builder hylDialog;

    /**
     * Returns a constant status; it is called on every request and also once to configure the
     * adapter.
     */
    abstract protected String setStatus();

    @Override
    protected void setTitleName() {
    }

    @Override
    protected WayBillListPresenter createPresenter() {
        // Also stored in mPresenter, which main and the callbacks use.
        mPresenter = new WayBillListPresenter();
        return mPresenter;
    }

    @Override
    protected void main() {
        // Order matters: showLists must exist before initAdapter wraps it, and the adapter must be
        // set before onHeadRefresh so the response can notify it.
        mPresenter.onCreateView();
        showLists = new ArrayList<>();
        listView(false);
        initAdapter();
        onHeadRefresh();
    }

    /**
     * Set by getList and read by netSuccess; it holds only the kind of the latest request.
     */
    private boolean isHead;

    @Override
    protected void onHeadRefresh() {
        // Returns to the first page and shows the spinner, which netEnd later hides.
        pageNum = 1;
        pullRefreshLayout.setRefreshing(true);
        getList(true);
    }

    @Override
    protected void onFootRefresh() {
        // Requests the current pageNum without clearing, so netSuccess appends.
        getList(false);
    }


    public void getList(boolean isHead) {
        this.isHead = isHead;
        mPresenter.getWayBillList(setStatus(), pageNum);
    }


    private void initAdapter() {
        mAdapter = new WayBillAdapter(mContext, R.layout.fragment_way_bill_item, showLists);
        // Status and listener are set before setAdapter, so the first bind already sees them.
        mAdapter.setWayBillStatus(setStatus(), clickListener);
        mRecyclerView.setAdapter(mAdapter);
        onItemClick();
    }

    WayBillAdapter.RightClickListener clickListener = new WayBillAdapter.RightClickListener() {

        @Override
        public void dispatchClick(String optStatus, int position) {
            // Neither "1" nor "2": the button keeps its layout label and confirms the task first.
            if (!"1".equals(optStatus) && !"2".equals(optStatus)) {
                // The confirm result comes back through netTaskFirm with this same position.
                mPresenter.taskConfirm(mContext, showLists.get(position).getTaskId(), position);
                return;
            }
            // The contract state comes from the stored user info, not from the row.
            UserInfoRsp userInfo = SharedPreferencesUtil.getUserInfo();
            String fleetContractSigned = userInfo.getFleetContractSigned();
            final String signedUrl = userInfo.getFleetContractPreviewUrl();
            //0 未签
            if ("0".equals(fleetContractSigned)) {
                // Built only once, so signedUrl stays the URL read on the first unsigned click.
                if (hylDialog == null) {
                    hylDialog = new HylAlertDialog.Builder(mContext);
                    hylDialog.setContent("您还未签署合同,请签署合同")
                            .setClickListner(new HylAlertDialog.DialogClickListner() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    RouteWayBill.starSignedWebView(signedUrl);
                                }
                            });
                }
                // Called on every unsigned click, reusing the same builder.
                hylDialog.build();
            } else {
                // Any signed value other than "0", including null, goes straight to picking a
                // driver for this task.
                RouteDriver.startDispatchDriverList(showLists.get(position).getTaskId());
            }
        }

        @Override
        public void uploadClick(int position) {
            // Passes the whole row bean, not just its task id.
            RouteWayBill.startNoCar(showLists.get(position));
        }
    };

    private void onItemClick() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // A row tap opens the details screen for that row's task id.
                RouteWayBill.startWayBillDetails(showLists.get(position).getTaskId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returns false, so the long press is not consumed.
                return false;
            }
        });
    }


    @Override
    public void netSuccess(GetWayBillRsp rsp) {
        if (rsp != null) {

            // Stored for the base class's paging.
            totalPage = rsp.getTotalPage();
            ArrayList<WayBillListBean> data = rsp.getData();
            // A head refresh replaces the list and a footer load appends, e.g. 10 rows plus a
            // footer page of 10 gives 20.
            if (isHead) {
                showLists.clear();
            }
            showLists.addAll(data);
            mAdapter.notifyDataSetChanged();
            // With no rows, a placeholder shows, and tapping it reloads page one.
            if (showLists.size() == 0) {
                noData("暂无数据", R.drawable.way_bill_list_default);
                noDataLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHeadRefresh();
                    }
                });
            } else {
                hasData();
            }
        }
    }

    @Override
    public void netTaskFirm(int position) {
        // Marks the row locally so its button reads "指派司机" without a reload, and its next tap
        // takes the contract or driver path.
        showLists.get(position).setOptStatus("1");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void netEnd() {
        // Stops both the pull spinner and the footer loading state.
        pullRefreshLayout.setRefreshing(false);
        footRefreshOver();
    }

    @Override
    protected void messageEvent(EventBusBean bean) {
        // Either event reloads the list from page one.
        if ("dispatchDriver".equals(bean.getType())) {
            onHeadRefresh();
        }
        if ("eventHomeClickWaybill".equals(bean.getType())) {
            onHeadRefresh();
        }

    }
}
