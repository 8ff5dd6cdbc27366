/*
 * Lists vehicles page by page so one can be picked for a dispatch task. A head refresh reloads
 * from the server and replaces the list, and a foot refresh appends the next page. Tapping a car
 * checks its certification against the fleet's vehicle dispatch level, then opens the dispatch
 * submit screen with the driver and task id from the arguments. The adapter and the click handler
 * both read showLists, so a tapped position indexes it directly. main runs setAdapter before
 * onHeadRefresh because the request callback notifies mAdapter.
 */
package com.pelmelix.agent.driver.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.api.driver.GetVehicleListApi;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.driver.adapter.CarListAdapter;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.req.GetVehicleListReq;
import com.pelmelix.agent.model.driver.rsp.GetVehicleListRsp;
import com.pelmelix.hyl.base.fragment.PullRefreshRecyclerViewFragment;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 描述:全部车辆列表页面
 */

public class AllCarListFragment extends PullRefreshRecyclerViewFragment {

    private CarListAdapter mAdapter;

    private ArrayList<CarInfoBean> showLists;
    private String search;
    private UserInfoRsp userInfoRsp;
    private DriverInfoBean driverInfoBean;
    private String taskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, a missing driver becomes an empty DriverInfoBean, so the dispatch
        // screen gets a non-null driver. With no arguments at all, both fields stay null.
        Bundle extras = getArguments();
        if (extras != null) {
            driverInfoBean = (DriverInfoBean) extras.get("driverInfoBean");
            taskId = extras.getString("taskId");
            if (driverInfoBean == null) {
                driverInfoBean = new DriverInfoBean();
            }
        }
    }

    @Override
    protected void onHeadRefresh() {
        pullRefreshLayout.setRefreshing(true);
        // search holds the last plate filter passed to getList. It starts null, so the first load
        // passes a null plate number.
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
        // Read once here; every tap reads the fleet's vehicle dispatch level from it.
        userInfoRsp = SharedPreferencesUtil.getUserInfo();
        showLists = new ArrayList<CarInfoBean>();
        listView(false);
        setAdapter();
        onHeadRefresh();
    }

    private void setAdapter() {
        mAdapter = new CarListAdapter(mContext, R.layout.fragment_driver_list_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CarInfoBean carInfoBean = showLists.get(position);
                String authStatus = carInfoBean.getAuthStatus();
                // Level "0" admits only status "1". Level "1" blocks only "0" and "3", so status
                // "2" passes. Any other level, null included, skips the check and dispatches.
                String vehicleDispatchAuthLevel = userInfoRsp.getFleetCompanyResp().getVehicleDispatchAuthLevel();
                if ("0".equals(vehicleDispatchAuthLevel)) {
                    if (!"1".equals(authStatus)) {
                        ToastUtils.show(mContext, "车辆未认证，不能指派", true);
                        return;
                    }
                } else if ("1".equals(vehicleDispatchAuthLevel)) {
                    if ("0".equals(authStatus)) {
                        ToastUtils.show(mContext, "车辆未认证，不能指派", true);
                        return;
                    }
                    if ("3".equals(authStatus)) {
                        ToastUtils.show(mContext, "车辆认证失败，不能指派", true);
                        return;
                    }
                }

                RouteDriver.startDispatchSubmit(driverInfoBean, carInfoBean, taskId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * pageNum and totalPage are not declared in this class: the request sends the current pageNum
     * and the reply sets totalPage. With isHead true the list is emptied before the page is added;
     * with false the page is appended.
     */
    public void getList(final boolean isHead, String search) {
        this.search = search;
        GetVehicleListReq req = new GetVehicleListReq();
        req.setVehiclePlateNo(search);
        req.setPageNum(pageNum);

        new GetVehicleListApi().request(req, new INetRequestCallBack<GetVehicleListRsp>() {
            @Override
            public void onSuccess(GetVehicleListRsp data) {
                totalPage = data.getTotalPage();
                ArrayList<CarInfoBean> carList = data.getData();
                if (isHead) {
                    showLists.clear();
                }
                // A null or empty page adds nothing, which leaves the list empty after a head
                // refresh.
                if (carList != null && carList.size() != 0) {
                    showLists.addAll(carList);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEnd() {
                // Stops the pull spinner and ends the foot-load state when the request finishes.
                pullRefreshLayout.setRefreshing(false);
                footRefreshOver();

            }
        });

    }
}
