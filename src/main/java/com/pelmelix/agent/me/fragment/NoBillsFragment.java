/*
 * Shows a pull-to-refresh, paged list of NoBillBean loaded through NoBillApi. main creates
 * showLists, binds it to the adapter, and starts the first head refresh. Each response replaces
 * the list on a head refresh or appends to it on a foot refresh, stores totalPage, and notifies
 * the adapter. An empty list shows a tappable empty-state view that reloads. Tapping a row opens
 * that waybill's details by task id.
 */
package com.pelmelix.agent.me.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.api.me.NoBillApi;
import com.pelmelix.agent.base.utils.RouteWayBill;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.me.adapter.NoBillsAdapter;
import com.pelmelix.agent.model.me.bean.NoBillBean;
import com.pelmelix.agent.model.me.req.NoBillsReq;
import com.pelmelix.agent.model.me.rsp.NoBillRsp;
import com.pelmelix.hyl.base.fragment.PullRefreshRecyclerViewFragment;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;

import java.util.ArrayList;

public class NoBillsFragment extends PullRefreshRecyclerViewFragment {
    /**
     * The same instance is shared with the adapter, so updates must mutate it in place rather than
     * reassign it.
     */
    private ArrayList<NoBillBean> showLists;
    private NoBillsAdapter mAdapter;



    @Override
    protected void onHeadRefresh() {
        // The spinner is set explicitly because main and the empty-state view call this directly.
        pullRefreshLayout.setRefreshing(true);
        getList(true);
    }

    @Override
    protected void onFootRefresh() {
        getList(false);
    }

    @Override
    protected void setTitleName() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void main() {
        // The order matters: the list exists before the adapter receives it, and the adapter is
        // attached before the first request can notify it.
        showLists = new ArrayList<NoBillBean>();
        listView(false);
        setAdapter();
        onHeadRefresh();
    }

    private void setAdapter() {
        mAdapter = new NoBillsAdapter(mContext, R.layout.fragment_no_bill_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                NoBillBean nobillbean = showLists.get(position);
                // Uses the task id rather than a bill id, so the click leads to the waybill
                // details screen.
                RouteWayBill.startWayBillDetails(nobillbean.getTaskId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getList(final boolean head) {
        NoBillsReq req = new NoBillsReq();
        // The page number comes from the base class, which also receives totalPage from each
        // response.
        req.setPageNum(pageNum);
        new NoBillApi().request(req, new INetRequestCallBack<NoBillRsp>() {
            @Override
            public void onSuccess(NoBillRsp rsp) {
                if (rsp != null) {
                    totalPage = rsp.getTotalPage();
                    ArrayList<NoBillBean> data = rsp.getData();
                    // Clearing happens only for a head refresh, so page one replaces the old rows
                    // while later pages append. Any non-null data is added, even an empty list,
                    // and a null rsp changes nothing.
                    if (head) {
                        showLists.clear();
                    }
                    if (data != null) {
                        showLists.addAll(data);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Emptiness is judged on the whole accumulated list, not just this page.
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
                // Ends both the head spinner and the footer load state, whichever kind of refresh
                // started the request.
                pullRefreshLayout.setRefreshing(false);
                footRefreshOver();
            }
        });

    }
}
