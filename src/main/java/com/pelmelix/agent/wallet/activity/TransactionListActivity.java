/*
 * Shows the wallet's transaction history as a pull-to-refresh list loaded ten rows per request.
 * main() sets up the list and an adapter over showLists, then starts a head refresh with the
 * spinner showing. Pulling down calls refresh(true), which replaces the rows; reaching the footer
 * calls refresh(false), which appends them. The page number and totalPage fields, along with the
 * empty and has-data views, belong to the base class; this class only reads pageNum and writes
 * totalPage. onEnd resets both loading indicators.
 */
package com.pelmelix.agent.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.api.wallet.TransactionApi;
import com.pelmelix.agent.model.wallet.bean.TransactionListBean;
import com.pelmelix.agent.model.wallet.rsp.TransactionListRsp;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.agent.wallet.adapter.TransactionAdapter;
import com.pelmelix.hyl.base.activity.PullRefreshRecyclerViewActivity;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.model.PageDataReq;
import com.pelmelix.hyl.view.baseview.TitleView;

import java.util.ArrayList;

@Route(path = "/wallet/activity/transaction")
public class TransactionListActivity extends PullRefreshRecyclerViewActivity {
    private TransactionAdapter mAdapter;

    /**
     * Backing rows for the adapter: refresh changes this list in place and calls
     * notifyDataSetChanged to redraw it.
     */
    private ArrayList<TransactionListBean> showLists = new ArrayList<TransactionListBean>();

    @Override
    protected void setTitleName() {
        titleView.setMiddleTextView("交易明细");
    }

    @Override
    protected void main() {
        listView(true);
        initAdapter();
        // The spinner is shown by hand for the first load, because no pull gesture started it;
        // onEnd hides it again.
        pullRefreshLayout.setRefreshing(true);
        refresh(true);
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void initAdapter() {
        mAdapter = new TransactionAdapter(this, R.layout.activity_transcation_list_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        // Taps on rows do nothing, and the long-click handler returns false, so long presses are
        // not consumed.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View vh, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View vh, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onHeadRefresh() {
        pullRefreshLayout.setRefreshing(true);
        refresh(true);
    }

    @Override
    protected void onFootRefresh() {
        refresh(false);
    }

    private void refresh(final boolean isHead) {
        PageDataReq pReq = new PageDataReq();
        // pageNum comes from the base class, and this method never changes it.
        pReq.setPageNum(pageNum);
        pReq.setPageSize(10);
        TransactionApi api = new TransactionApi();
        api.request(pReq, new INetRequestCallBack<TransactionListRsp>() {
            @Override
            public void onSuccess(TransactionListRsp result) {
                // Old rows are cleared only when a success response arrives, so they stay on
                // screen while a head request is in flight.
                if (isHead){
                    showLists.clear();
                }

                if (result != null && result.getData() != null) {
                    ArrayList<TransactionListBean> data = result.getData();
                    // totalPage is updated only when the response carries data; otherwise the
                    // previous value stays.
                    totalPage = result.getTotalPage();
                    if (data != null && data.size() > 0) {
                        showLists.addAll(data);
                    }
                }
                mAdapter.notifyDataSetChanged();

                // Emptiness is judged on the whole list, not on this page: a footer load that
                // returns 0 rows after 10 were shown keeps the 10 and shows no empty view.
                if (showLists == null || showLists.size() == 0) {
                    noData("暂无交易记录", R.drawable.wallet_transaction);
                } else {
                    hasData();
                }
            }

            @Override
            public void onEnd() {
                // Both the head spinner and the footer loading state are reset here, so neither
                // stays stuck after a request finishes.
                pullRefreshLayout.setRefreshing(false);
                footRefreshOver();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
