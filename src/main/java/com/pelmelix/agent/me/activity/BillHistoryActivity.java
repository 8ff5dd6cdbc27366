/*
 * Shows a paged, pull-to-refresh list of past bills filtered by a chosen month. main() sets
 * currentTime to the current year-month, builds the list and adapter, and adds a header that shows
 * the month. It then starts the first head refresh. Both refresh directions call getList with
 * currentTime. Picking a new month in the year-month picker updates currentTime and the header
 * text, then starts a fresh head refresh. Tapping a row opens that bill's detail screen by its
 * bill id.
 */
package com.pelmelix.agent.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.api.me.BillHistoryApi;
import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.me.adapter.BillHistoryAdapter;
import com.pelmelix.agent.model.me.bean.BillHistoryBean;
import com.pelmelix.agent.model.me.req.BillHistoryReq;
import com.pelmelix.agent.model.me.rsp.BillHistoryRsp;
import com.pelmelix.hyl.base.activity.PullRefreshRecyclerViewActivity;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.view.baseview.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/me/activity/billHistory")
public class BillHistoryActivity extends PullRefreshRecyclerViewActivity {

    private BillHistoryAdapter mAdapter;
    /**
     * Backing list for the adapter. getList clears or appends to it in place, and item clicks
     * index into it, so it must stay in step with the adapter's positions.
     */
    private ArrayList<BillHistoryBean> showLists;
    /**
     * Month filter sent as the request start time. It is set in main() and replaced whenever a
     * month is picked.
     */
    private String currentTime;
    /**
     * Built on the first header tap and reused on later taps.
     */
    private TimePickerView timepicker;

    @Override
    protected void setTitleName() {
        titleView.setMiddleTextView("历史账单");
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

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onHeadRefresh() {
        // Shows the spinner explicitly because this is also called from code (startup, month
        // change, empty-view tap), not only from a user pull.
        pullRefreshLayout.setRefreshing(true);
        getList(true, currentTime);
    }

    @Override
    protected void onFootRefresh() {
        getList(false, currentTime);
    }

    @Override
    protected void main() {
        currentTime = AgentUtil.getYearMonth();
        // Must exist before setAdapter, which hands this list to the adapter.
        showLists = new ArrayList<>();
        listView(false);
        setAdapter();
        addTopView();
        // The first load starts only after the adapter and header exist, because the response
        // handler uses mAdapter.
        onHeadRefresh();
    }

    private void addTopView() {
        // The header is inflated with no parent, then added to topLayout, which is made visible
        // here.
        LinearLayout topView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_bill_history_top, null);
        topLayout.addView(topView);
        topLayout.setVisibility(View.VISIBLE);
        final TextView timeText = (TextView) topView.findViewById(R.id.tv_time_select);
        // The header starts with the month used for the first request, so it matches currentTime.
        timeText.setText(currentTime);
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayBeginTime(timeText);
            }
        });
    }

    private void setAdapter() {
        mAdapter = new BillHistoryAdapter(this, R.layout.activity_bill_history_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes showLists directly, so this relies on the list and the adapter
                // holding the same rows.
                RouteMe.startBillInfo(showLists.get(position).getBillId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * When head is true, the response page replaces the list; when false, it is appended. The page
     * sent is the inherited pageNum, and totalPage is updated from each response.
     */
    private void getList(final boolean head, String startTime) {
        BillHistoryReq req = new BillHistoryReq();
        req.setPageNum(pageNum);
        req.setStartTime(startTime);
        new BillHistoryApi().request(req, new INetRequestCallBack<BillHistoryRsp>() {
            @Override
            public void onSuccess(BillHistoryRsp response) {
                if (response != null) {
                    totalPage = response.getTotalPage();
                    ArrayList<BillHistoryBean> versionlogs = response.getData();
                    // Clearing here, after the response arrives, keeps the old rows on screen
                    // while a refresh is in flight.
                    if (head) {
                        showLists.clear();
                    }
                    if (versionlogs != null && versionlogs.size() > 0) {
                        showLists.addAll(versionlogs);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // An empty result, including a null response on the first load, shows the no-data
                // view. Tapping it reruns onHeadRefresh, and the listener is set again on each
                // empty result.
                if (showLists == null || showLists.size() == 0) {
                    noData("暂无账单", R.drawable.way_bill_list_default);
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

    private void displayBeginTime(final TextView editText) {
        if (timepicker == null) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Calendar months are zero-based, so the selectable range is 1 January 2018 to today.
            startDate.set(2018, 0, 1);
            timepicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                  // The picked date becomes the new month filter and header text, then a head
                  // refresh reloads the list for that month.
                  currentTime=AgentUtil.changeMonth(date);
                  editText.setText(currentTime);
                  onHeadRefresh();
                }
            })
                    .setLabel("年", "月", "", "", "", "")// unit labels for year and month
                    .setType(new boolean[]{true, true, false, false, false, false}) // show year and month only
                    .setRangDate(startDate, endDate)
                    .build();
            // The initial selection is the current date, the top of the allowed range.
            timepicker.setDate(Calendar.getInstance());

        }
        timepicker.show();
    }
}
