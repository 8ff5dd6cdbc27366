/*
 * Looks up a driver by phone number through AddDriverPresenter and lets the user add that driver,
 * with the vehicles in the response, to the fleet. A search starts from the intent's "phone" extra
 * in onCreate, or when the phone field reaches 11 characters, and getDriverInfo runs it. The
 * presenter then calls back netSearchSuccess, which stores searchRsp and fills the list, and
 * netEnd, which hides the loading dialog. clickBtn sends the stored driver and vehicles to
 * addDriverToFleet, and netAddSuccess closes the screen. "addDriver" and "addCar" bus events run
 * the search again for the number shown in phoneView.
 */
package com.pelmelix.agent.driver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.driver.IView.IAddDriverView;
import com.pelmelix.agent.driver.adapter.AddDriverAdapter;
import com.pelmelix.agent.driver.presenter.AddDriverPresenter;
import com.pelmelix.agent.driver.view.AddDriverFootView;
import com.pelmelix.agent.driver.view.AddDriverHeadView;
import com.pelmelix.agent.driver.view.PhoneView;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.rsp.SearchRsp;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.util.ArrayList;

@Route(path = "/driver/activity/searchDriverResult")
public class SearchDriverResultActivity extends MVPBaseActivity<IAddDriverView, AddDriverPresenter> implements IAddDriverView {
    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.et_phone)
    public EditText phoneEdit;

    @BindView(R.id.ll_phone_display)
    public LinearLayout displayPhoneLayout;

    @BindView(R.id.ll_phone_search)
    public LinearLayout searchPhoneLayout;

    @BindView(R.id.ll_phone)
    public PhoneView phoneView;

    @BindView(R.id.btn_add)
    public Button addBtn;

    @BindView(R.id.listview)
    public ListView listView;

    /**
     * This is the same list instance handed to AddDriverAdapter, so it is cleared and refilled in
     * place, and notifyDataSetChanged is enough to redraw the rows.
     */
    private ArrayList<CarInfoBean> showLists;
    private AddDriverAdapter mAdapter;
    private LoadingDialog loadingDialog;
    private AddDriverHeadView headView;
    private AddDriverFootView footView;
    /**
     * Latest search response, or null before any response. clickBtn reads it to decide whether an
     * add request can be sent.
     */
    private SearchRsp searchRsp;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_driver;
    }

    @Override
    protected AddDriverPresenter createPresenter() {
        // Also assigned to mPresenter, which the rest of the class calls directly.
        mPresenter = new AddDriverPresenter();
        return mPresenter;
    }

    @Override
    protected void onCreate() {
        mPresenter.onMvpCreate();
        showLists = new ArrayList<CarInfoBean>();
        // Created before the search below, because getDriverInfo shows this dialog at once.
        loadingDialog = new LoadingDialog(this);
        headView = new AddDriverHeadView(this);
        footView = new AddDriverFootView(this);

        // A missing or empty "phone" extra starts no search and leaves the field for the user to
        // type into.
        String phone = getIntent().getExtras().getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            getDriverInfo(phone);
        }
    }

    @Override
    public void initViewTitle() {
        titleView.setMiddleTextView("添加司机");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                // The left title action closes the screen; the right action does nothing.
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    public void initListView() {

    }

    @Override
    public void initPhoneEdit() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneStr = s.toString();
                // search as soon as a full 11-digit phone number is entered
                if (phoneStr.length() == 11) {
                    // This fires on any edit that leaves exactly 11 characters, so deleting and
                    // retyping a character searches again. No digit check is made here.
                    getDriverInfo(phoneStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @OnClick(R.id.btn_add)
    public void clickBtn() {
        // A missing response and a response without driver info give the same toast, and nothing
        // is sent.
        if(searchRsp == null) {
            ToastUtils.show(SearchDriverResultActivity.this, "请添加司机");
        } else {
            DriverInfoBean driverInfoBean = searchRsp.getDriverInfo();
            if(driverInfoBean == null) {
                ToastUtils.show(SearchDriverResultActivity.this, "请添加司机");
            } else {
                // The vehicle list is passed as it came in and may be null. netEnd hides the
                // dialog shown on the next line.
                ArrayList<CarInfoBean> vehicleList = searchRsp.getVehicleRespList();
                loadingDialog.show();
                mPresenter.addDriverToFleet(driverInfoBean, vehicleList);
            }
        }
    }

    private void getDriverInfo(String phone) {
        // Swaps the input row for the read-only phone display before querying. phoneView's text is
        // later the number that the head and foot views show and that refresh searches use.
        searchPhoneLayout.setVisibility(View.GONE);
        displayPhoneLayout.setVisibility(View.VISIBLE);
        phoneView.setText(phone);
        PelmelixUtil.hideKeyboard(this);
        loadingDialog.show();
        mPresenter.search(phone);
    }

    @Override
    public void netSearchSuccess(SearchRsp searchRsp) {
        // Stored even when null, so a null response makes clickBtn refuse to add.
        this.searchRsp = searchRsp;
        if (searchRsp != null) {
            String phone = phoneView.getText();
            ArrayList<CarInfoBean> carList = searchRsp.getVehicleRespList();
            DriverInfoBean driverInfoBean = searchRsp.getDriverInfo();
            // With no vehicle list in the response, the rows from the previous search stay in
            // place.
            if (carList != null) {
                showLists.clear();
                showLists.addAll(carList);
            }

            headView.setData(driverInfoBean, phone, null);
            footView.setData(driverInfoBean, phone);
            // On the first response, the header and footer are attached once, before setAdapter.
            // Later responses only notify the existing adapter.
            if(mAdapter == null) {
                mAdapter = new AddDriverAdapter(this, showLists);
                listView.addHeaderView(headView);
                listView.addFooterView(footView);
                listView.setAdapter(mAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position is offset by the header view
                        int index = position - 1;
                        // For example, with 2 cars, position 1 maps to index 0. The header at
                        // position 0 and the footer at position 3 fall outside the range and are
                        // ignored.
                        if (index < 0 || index >= showLists.size()) {
                            return;
                        }
                        CarInfoBean carInfoBean = showLists.get(index);
                        RouteDriver.startCarInfo(carInfoBean, true);
                    }
                });
            } else {
                mAdapter.notifyDataSetChanged();
            }

            if(driverInfoBean != null) {
                String status = driverInfoBean.getAuthStatus();
            }

            // The add button appears only after a non-null response has arrived.
            addBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void netAddSuccess() {
        // Tells other listeners that driver data changed before this screen closes.
        EventUtils.driverInfoNotifyEvent();
        ToastUtils.show(SearchDriverResultActivity.this, "添加成功");
        finish();
    }

    @Override
    public void netEnd() {
        loadingDialog.dismiss();
    }

    @Override
    protected void messageEvent(EventBusBean eventBean) {
        String type = eventBean.getType();
        // Adding a driver or car elsewhere triggers a new search, so the list reflects the change.
        // The number comes from phoneView, not from the edit field.
        if ("addDriver".equals(type) || "addCar".equals(type)) {
            if(loadingDialog != null) {
                loadingDialog.show();
            }

            mPresenter.search(phoneView.getText());
        }
    }
}
