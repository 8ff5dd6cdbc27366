/*
 * Lists the orders that belong to one bill, paged with pull-to-refresh. main() reads billId and
 * cycle from the intent, sets up the list and adapter, and starts a head refresh. getList requests
 * the current page for billId and either replaces or extends the list. Tapping a row opens that
 * row's waybill detail by task id. The title's download action passes billId and cycle on, but
 * only once the list has rows.
 */
package com.pelmelix.agent.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.api.me.BillListApi;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.base.utils.RouteWayBill;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.me.adapter.NoBillsAdapter;
import com.pelmelix.agent.model.me.bean.NoBillBean;
import com.pelmelix.agent.model.me.req.BillListReq;
import com.pelmelix.agent.model.me.rsp.NoBillRsp;
import com.pelmelix.hyl.base.activity.PullRefreshRecyclerViewActivity;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;

import java.util.ArrayList;

@Route(path = "/me/activity/billList")
public class BillListActivity extends PullRefreshRecyclerViewActivity {

    private NoBillsAdapter mAdapter;
    private ArrayList<NoBillBean> showLists;
    /**
     * Bill id from the intent. It selects which rows to load, and it is passed to the download
     * screen along with cycle.
     */
    private String billId;
    private String cycle;

    @Override
    protected void setTitleName() {
        titleView.setMiddleTextView("账单明细");
        titleView.setRightTextView("下载");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Download is blocked with a toast while the list is empty, including before the
                // first response arrives.
                if (showLists == null || showLists.size() == 0) {
                    ToastUtils.show(BillListActivity.this, "暂无账单");
                } else {
                    RouteMe.startDownLoadBill(billId, cycle);
                }

            }
        });
    }

    @Override
    protected void main() {
        billId = getIntent().getStringExtra("billId");
        cycle = getIntent().getStringExtra("cycle");
        // Created before setAdapter so the adapter receives this list, which getList then changes
        // in place.
        showLists = new ArrayList<>();
        listView(false);
        setAdapter();
        onHeadRefresh();
    }

    @Override
    protected void onHeadRefresh() {
        // Shows the spinner explicitly because startup and the empty-view tap call this directly.
        pullRefreshLayout.setRefreshing(true);
        getList(true);
    }

    @Override
    protected void onFootRefresh() {
        getList(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setAdapter() {
        mAdapter = new NoBillsAdapter(this, R.layout.fragment_no_bill_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the waybill detail for the tapped row's task id; position indexes
                // showLists directly.
                RouteWayBill.startWayBillDetails(showLists.get(position).getTaskId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * When head is true, the response page replaces the rows; when false, it is appended. pageNum
     * and totalPage are the inherited paging fields.
     */
    private void getList(final boolean head) {
        BillListReq req = new BillListReq();
        req.setId(billId);
        req.setPageNum(pageNum);
        new BillListApi().request(req, new INetRequestCallBack<NoBillRsp>() {
            @Override
            public void onSuccess(NoBillRsp response) {
                if (response != null) {
                    totalPage = response.getTotalPage();
                    ArrayList<NoBillBean> versionlogs = response.getData();
                    if (head) {
                        showLists.clear();
                    }
                    if (versionlogs != null && versionlogs.size() > 0) {
                        showLists.addAll(versionlogs);
                    }
                    // The adapter is notified only when a response arrived; a null response leaves
                    // the rows and the adapter untouched.
                    mAdapter.notifyDataSetChanged();
                }


                // If no rows remain after the response, the no-data view is shown, and tapping it
                // reruns onHeadRefresh.
                if (showLists == null || showLists.size() == 0) {
                    noData("暂无相关账单", R.drawable.way_bill_list_default);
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

            @Override
            public void onEnd() {
                // Both the head spinner and the foot loading state are ended here, whichever
                // refresh started the request.
                pullRefreshLayout.setRefreshing(false);
                footRefreshOver();
            }
        });
    }

}
