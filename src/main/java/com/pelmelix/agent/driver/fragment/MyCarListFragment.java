/*
 * Shows one driver's cars, loaded in a single request without paging, so one can be picked for a
 * dispatch task. The footer row calls the registered ClickAllCarCallBack. allLists holds every car
 * from the last load, and showLists, which the adapter displays, is filled from it. search narrows
 * showLists to an exact plate match from allLists, and an empty search reloads from the server.
 * Tapping a car applies the vehicle certification check against the fleet's dispatch level, then
 * opens the dispatch submit screen with the driver and task id.
 */
package com.pelmelix.agent.driver.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.api.driver.GetMyCarListApi;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.driver.adapter.CarListAdapter;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.req.GetMyCarListReq;
import com.pelmelix.agent.model.driver.rsp.GetMyCarListRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseFragment;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.util.ArrayList;

public class MyCarListFragment extends MVPBaseFragment {


    /**
     * This wrapper, not mAdapter, is the adapter set on recyclerView, so list changes are notified
     * on it.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAndFooterWrapper;
    private CarListAdapter mAdapter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    private ArrayList<CarInfoBean> showLists;
    /**
     * Created at construction so search can filter it before any load finishes; showLists may hold
     * only a subset of it.
     */
    private ArrayList<CarInfoBean> allLists = new ArrayList<CarInfoBean>();
    private DriverInfoBean driverInfoBean;
    private String taskId;
    private UserInfoRsp userInfoRsp;
    /**
     * Optional; while null, footer taps do nothing.
     */
    private ClickAllCarCallBack calllBack;

    public interface ClickAllCarCallBack {
        void click();
    }

    public void setClickAllCarCallBack(ClickAllCarCallBack calllBack) {
        this.calllBack = calllBack;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_my_car_list, null);
        // Arguments are read here rather than in onCreate. A missing driver becomes an empty bean
        // that getMyCarList reads id and phone from; with no arguments, driverInfoBean stays null.
        Bundle extras = getArguments();
        if (extras != null) {
            driverInfoBean = (DriverInfoBean) extras.get("driverInfoBean");
            taskId = extras.getString("taskId");
            if (driverInfoBean == null) {
                driverInfoBean = new DriverInfoBean();
            }
        }

        return v;
    }

    @Override
    protected void main() {
        listView();
        userInfoRsp = SharedPreferencesUtil.getUserInfo();
        showLists = new ArrayList<CarInfoBean>();
        // The adapter keeps this showLists instance, which loading and search change in place
        // rather than replace.
        mAdapter = new CarListAdapter(mContext, R.layout.fragment_driver_list_item, showLists);
        headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(mAdapter);
        // Inflated against recyclerView with attachToRoot false, so it gets list layout params and
        // is attached only through the wrapper's footer.
        LinearLayout clickGoAllCar = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.fragment_my_car_list_foot_view, recyclerView, false);
        headerAndFooterWrapper.addFootView(clickGoAllCar);
        recyclerView.setAdapter(headerAndFooterWrapper);
        clickGoAllCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calllBack != null) {
                    calllBack.click();
                }
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CarInfoBean carInfoBean = showLists.get(position);
                String authStatus = carInfoBean.getAuthStatus();
                // Level "0" admits only status "1". Level "1" blocks "0" and "3", so status "2"
                // passes. Any other level skips the check.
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

        getMyCarList();
    }

    private void getMyCarList() {
        // Shown before the request and dismissed in onEnd.
        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        GetMyCarListReq req = new GetMyCarListReq();
        // The lookup sends both the id and the phone of the driver from the arguments.
        req.setId(driverInfoBean.getId());
        req.setPhone(driverInfoBean.getPhone());

        new GetMyCarListApi().request(req, new INetRequestCallBack<GetMyCarListRsp>() {
            @Override
            public void onSuccess(GetMyCarListRsp data) {
                // A null response leaves both lists and the screen as they were.
                if (data != null) {
                    ArrayList<CarInfoBean> carList = data.getData();
                    // A response with a null data list is treated as an empty list.
                    showLists.clear();
                    allLists.clear();
                    if (carList != null) {
                        allLists.addAll(carList);
                    }
                    // showLists is rebuilt from the new allLists, so a reload drops any active
                    // plate filter.
                    showLists.addAll(allLists);
                    headerAndFooterWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

    protected void listView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));// 这里用线性显示
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    public void search(String vehiclePlateNo) {
        // TextUtils.isEmpty treats null and "" alike, so either one reloads from the server
        // instead of filtering. If two cars share plate "A1", searching "A1" shows only the first
        // in allLists order. A plate with no match shows an empty list, with the footer still
        // present.
        if (!TextUtils.isEmpty(vehiclePlateNo)) {
            // keep only the first car whose plate number matches exactly
            ArrayList<CarInfoBean> searchList = new ArrayList<CarInfoBean>();
            for (CarInfoBean carInfoBean : allLists) {
                if (vehiclePlateNo.equals(carInfoBean.getVehiclePlateNo())) {
                    searchList.add(carInfoBean);
                    break;
                }
            }

            // This filters the full loaded list, so each search starts again from every car.
            showLists.clear();
            showLists.addAll(searchList);
            headerAndFooterWrapper.notifyDataSetChanged();
        } else {
            getMyCarList();
        }
    }
}
