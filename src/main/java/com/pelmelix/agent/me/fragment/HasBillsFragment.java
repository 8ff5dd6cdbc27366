/*
 * Shows a pull-to-refresh, paged list of HasBillBean loaded through HasBillApi. main creates
 * showLists, hands it to the adapter, then starts the first head refresh. Each request sends the
 * base class's pageNum, and the callback stores totalPage, then replaces (head) or appends (foot)
 * items in that same list before notifying the adapter. An empty list shows an empty-state view
 * that refreshes when tapped. Tapping a row opens the bill list for that bill, titled with its
 * cycle.
 */
package com.pelmelix.agent.me.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.api.me.HasBillApi;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.me.adapter.HasBillsAdapter;
import com.pelmelix.agent.model.me.bean.HasBillBean;
import com.pelmelix.agent.model.me.req.HasBillsReq;
import com.pelmelix.agent.model.me.rsp.HasBillRsp;
import com.pelmelix.hyl.base.fragment.PullRefreshRecyclerViewFragment;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;

import java.util.ArrayList;

public class HasBillsFragment extends PullRefreshRecyclerViewFragment {
    /**
     * The adapter holds this exact instance, so it is only changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing stale data.
     */
    private ArrayList<HasBillBean> showLists;
    private HasBillsAdapter mAdapter;

    @Override
    protected void onHeadRefresh() {
        // The spinner is turned on here because this method is also called directly from main and
        // from the empty view, not only by a pull gesture.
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
        // The list must exist before setAdapter passes it in, and the adapter must be set before
        // onHeadRefresh, since the callback calls mAdapter.notifyDataSetChanged.
        showLists = new ArrayList<HasBillBean>();
        listView(false);
        setAdapter();
        onHeadRefresh();

    }

    private void setAdapter() {
        mAdapter = new HasBillsAdapter(mContext, R.layout.fragment_has_bill_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HasBillBean hasBillBean = showLists.get(position);
                // The second argument is the title; a cycle of "A" to "B" gives "A 至 B", with
                // single spaces here, unlike the row text.
                RouteMe.startBillList(hasBillBean.getBillId(),hasBillBean.getPaymentCycleStart()+" 至 "+hasBillBean.getPaymentCycleEnd());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getList(final boolean head) {
        HasBillsReq req = new HasBillsReq();
        // The request carries the page number held by the base class, and the response's totalPage
        // is stored back into that class.
        req.setPageNum(pageNum);
        new HasBillApi().request(req, new INetRequestCallBack<HasBillRsp>() {
            @Override
            public void onSuccess(HasBillRsp rsp) {
                if (rsp != null) {
                    totalPage = rsp.getTotalPage();
                    ArrayList<HasBillBean> data = rsp.getData();
                    // A head refresh clears first, so results replace the list; a foot refresh
                    // keeps existing rows and appends the new page. A null rsp leaves the list
                    // unchanged.
                    if (head) {
                        showLists.clear();
                    }
                    if (data!=null && data.size()>0){
                        showLists.addAll(data);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The empty state is decided from the accumulated list, so a foot load that
                // returns nothing keeps the existing rows visible.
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
                // Stops the head spinner and ends the footer load, so both refresh kinds finish
                // through this one path.
                pullRefreshLayout.setRefreshing(false);
                footRefreshOver();
            }
        });

    }

}
