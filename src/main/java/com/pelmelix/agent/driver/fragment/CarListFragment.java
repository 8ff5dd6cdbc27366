/*
 * Shows the vehicle list with a pinned 添加车辆 (add vehicle) button. Pages load by plate filter: a
 * head refresh replaces the list and a foot refresh appends to it. The add button opens the car
 * info screen with a new bean and true, and a row tap opens it with that car and false. After each
 * load the empty-state view is switched on or off from the list size. An "addCar" event triggers a
 * head refresh.
 */
package com.pelmelix.agent.driver.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.api.driver.GetVehicleListApi;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.driver.adapter.CarListAdapter;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.req.GetVehicleListReq;
import com.pelmelix.agent.model.driver.rsp.GetVehicleListRsp;
import com.pelmelix.hyl.base.fragment.PullRefreshRecyclerViewFragment;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.DensityUtils;

import java.util.ArrayList;

public class CarListFragment extends PullRefreshRecyclerViewFragment {

    private CarListAdapter mAdapter;

    private ArrayList<CarInfoBean> showLists;
    private String search;

    @Override
    protected void onHeadRefresh() {
        pullRefreshLayout.setRefreshing(true);

        // search starts null, so the first load passes a null plate number.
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
        showLists = new ArrayList<CarInfoBean>();
        listView(false);
        // initBottom runs before setAdapter and onHeadRefresh, so the button shows even while the
        // list is empty.
        initBottom();
        setAdapter();

        onHeadRefresh();
    }

    private void initBottom() {
        // The driver list inflates the same bottom layout; only this screen changes the button
        // label.
        LinearLayout bottomBtn = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.fragment_driver_list_item_bottom_btn, null);
        Button btnAddDriver = (Button) bottomBtn.findViewById(R.id.btn_add_driver);
        btnAddDriver.setText("添加车辆");
        bottomLayout.addView(bottomBtn);
        bottomLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        // The cast requires bottomLayout's parent to be a LinearLayout. Its height is fixed at
        // 80dp, converted to pixels for the screen density.
        params.height = DensityUtils.dp2px(mContext, 80.0F);
        bottomLayout.setLayoutParams(params);

        btnAddDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bean with setBindVehicle(true), sent with the true flag, sets this path
                // apart from row taps, which pass an existing bean and false.
                CarInfoBean bean = new CarInfoBean();
                bean.setBindVehicle(true);
                RouteDriver.startCarInfo(bean,true);
            }
        });
    }

    private void setAdapter() {
        mAdapter = new CarListAdapter(mContext, R.layout.fragment_driver_list_item, showLists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CarInfoBean carInfoBean= showLists.get(position);
                    RouteDriver.startCarInfo(carInfoBean, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Sends the current pageNum, inherited from the base class, and stores the reply's totalPage.
     * With isHead true the list is cleared first; with false the page is appended.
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
                // A null or empty page adds nothing; after a head refresh the list is then empty.
                if (carList != null && carList.size() != 0) {
                    showLists.addAll(carList);
                }
                mAdapter.notifyDataSetChanged();

                // The check runs on the combined list, not the page. An empty foot page after
                // earlier pages still shows data, while an empty head refresh shows 暂无车辆 (no
                // vehicles) with the no_data_car image.
                if (showLists == null || showLists.size() == 0) {
                    noData("暂无车辆", R.drawable.no_data_car);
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
        // Other event types are ignored.
        if ("addCar".equals(eventBusBean.getType())) {
            onHeadRefresh();
        }
    }

}
