/*
 * Lists drivers in two modes, chosen by the unDisplayBottom argument. With false, an add-driver
 * button sits under the list. That button opens the driver result screen with a null phone, and a
 * row tap opens it with the row's phone. With true, the button is left out, and a tap checks the
 * driver's certification against the fleet's driver dispatch level. It then opens the dispatch car
 * list for that driver and the task id. Pages load by a name-or-phone filter, and an "addDriver"
 * event reloads from the top.
 */
package com.pelmelix.agent.driver.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.api.driver.GetDriverListApi;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.driver.adapter.DriverListAdapter;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.req.GetDriverListReq;
import com.pelmelix.agent.model.driver.rsp.GetDriverListRsp;
import com.pelmelix.hyl.base.fragment.PullRefreshRecyclerViewFragment;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.DensityUtils;
import com.pelmelix.hyl.utils.ToastUtils;

import java.util.ArrayList;

public class DriverListFragment extends PullRefreshRecyclerViewFragment {

    private DriverListAdapter mAdapter;

    private ArrayList<DriverInfoBean> showLists;
    private String search;
    private boolean unDisplayBottom;
    private UserInfoRsp userInfoRsp;
    private String taskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // getBoolean returns false when the key is absent, so a fragment built without this
            // argument shows the add button and routes taps to the driver result screen.
            unDisplayBottom = extras.getBoolean("unDisplayBottom");
            taskId = extras.getString("taskId");
        }
    }

    @Override
    protected void onHeadRefresh() {
        pullRefreshLayout.setRefreshing(true);
        getList(true, search);
    }

    @Override
    protected void onFootRefresh() {
        getList(false, search);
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
        showLists = new ArrayList<DriverInfoBean>();
        // Only the dispatch-mode tap path reads this, for the driver dispatch level.
        userInfoRsp = SharedPreferencesUtil.getUserInfo();
        listView(false);
        // The bottom area is set up only in management mode; in dispatch mode nothing is added to
        // bottomLayout.
        if (!unDisplayBottom) {
            initBottom();
        }
        setAdapter();
        onHeadRefresh();
    }

    private void initBottom() {
        LinearLayout bottomBtn = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.fragment_driver_list_item_bottom_btn, null);
        Button btnAddDriver = (Button) bottomBtn.findViewById(R.id.btn_add_driver);
        // Unlike the car list, the button keeps the label from its layout.
        bottomLayout.addView(bottomBtn);
        bottomLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Fixes the bottom area at 80dp, converted to pixels for the screen density; the cast
        // requires a LinearLayout parent.
        params.height = DensityUtils.dp2px(mContext, 80.0F);
        bottomLayout.setLayoutParams(params);

        btnAddDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null phone opens the driver result screen with no existing driver, while row
                // taps pass the driver's phone.
                RouteDriver.startDriverResult(null);
            }
        });
    }

    private void setAdapter() {
        mAdapter = new DriverListAdapter(mContext, R.layout.fragment_driver_list_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DriverInfoBean driverInfoBean = showLists.get(position);
                if (!unDisplayBottom) {
                    RouteDriver.startDriverResult(driverInfoBean.getPhone());
                } else {
                    // Level "0" admits only status "1". Level "1" rejects "0" (not certified) and
                    // "3" (certification failed), so status "2" passes. Any other level, null
                    // included, dispatches without a check.
                    String driverDispatchAuthLevel = userInfoRsp.getFleetCompanyResp().getDriverDispatchAuthLevel();
                    String authStatus = driverInfoBean.getAuthStatus();
                    if ("0".equals(driverDispatchAuthLevel)) {
                        if (!"1".equals(authStatus)) {
                            ToastUtils.show(mContext, "司机未认证，不能指派", true);
                            return;
                        }
                    } else if ("1".equals(driverDispatchAuthLevel)) {
                        if ("0".equals(authStatus)) {
                            ToastUtils.show(mContext, "司机未认证，不能指派", true);
                            return;
                        }
                        if ("3".equals(authStatus)) {
                            ToastUtils.show(mContext, "司机认证失败，不能指派", true);
                            return;
                        }
                    }
                    startDispatchCarListActivity(driverInfoBean);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void startDispatchCarListActivity(DriverInfoBean driverInfoBean) {
        RouteDriver.startDispatchCarList(driverInfoBean, taskId);
    }


    /**
     * search is sent as a partial name-or-phone filter with the inherited pageNum, and the reply
     * sets totalPage. isHead true clears the list before adding the page; false appends.
     */
    public void getList(final boolean isHead, String search) {
        this.search = search;
        GetDriverListReq req = new GetDriverListReq();
        req.setNameOrPhoneLike(search);
        req.setPageNum(pageNum);

        new GetDriverListApi().request(req, new INetRequestCallBack<GetDriverListRsp>() {
            @Override
            public void onSuccess(GetDriverListRsp data) {
                totalPage = data.getTotalPage();
                ArrayList<DriverInfoBean> driverList = data.getData();
                if (isHead) {
                    showLists.clear();
                }
                // A null or empty page adds nothing to the list.
                if (driverList != null && driverList.size() != 0) {
                    showLists.addAll(driverList);
                }
                mAdapter.notifyDataSetChanged();

                // The combined list decides the empty state: an empty head refresh shows 暂无司机 (no
                // drivers) with the no_data_driver image, and any loaded rows call hasData.
                if (showLists == null || showLists.size() == 0) {
                    noData("暂无司机", R.drawable.no_data_driver);
                } else {
                    hasData();
                }
            }

            @Override
            public void onEnd() {
                pullRefreshLayout.setRefreshing(false);
                footRefreshOver();

            }
        });

    }

    @Override
    protected void messageEvent(EventBusBean eventBusBean) {
        // Other event types are ignored; search is kept, so the reload reuses the last filter.
        if ("addDriver".equals(eventBusBean.getType())) {
            onHeadRefresh();
        }
    }
}
