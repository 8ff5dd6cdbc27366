/*
 * Shows a driver's name and phone above a vehicle list used to choose a vehicle. It starts with a
 * my-vehicles fragment and swaps to an all-vehicles fragment when the first fragment signals its
 * all-vehicles click. Both fragments receive driverInfoBean and taskId from the launching intent
 * as arguments. The search box sends the query to whichever fragment is shown, as tracked by
 * myCarListDisplay. A changeDriver event closes the screen.
 */
package com.pelmelix.agent.driver.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.base.view.DriverSerachView;
import com.pelmelix.agent.driver.fragment.AllCarListFragment;
import com.pelmelix.agent.driver.fragment.MyCarListFragment;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.pelmelix.hyl.view.baseview.TitleView;

@Route(path = "/driver/activity/dispatchCarList")
public class DispatchCarListActivity extends MVPBaseActivity {

    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.tv_name)
    public TextView nameText;
    @BindView(R.id.tv_phone)
    public TextView phoneText;
    @BindView(R.id.ll_search)
    public DriverSerachView serachView;
    private DriverInfoBean driverInfoBean;
    private MyCarListFragment myCarListFragment;
    private AllCarListFragment allCarListFragment;
    /**
     * True while the my-vehicles fragment is shown. It is set false after the swap and never reset
     * here, so every later search goes to the all-vehicles list.
     */
    private boolean myCarListDisplay = true;
    private String taskId;

    @Override
    protected int getContentView() {
        return R.layout.activity_dispatch_car_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        // The launching intent must carry extras. If driverInfoBean is absent, displayDriverInfo
        // leaves the name and phone texts unchanged and the fragments receive null.
        driverInfoBean = (DriverInfoBean) getIntent().getExtras().get("driverInfoBean");
        taskId = getIntent().getExtras().getString("taskId");
        initTitleView();
        displayDriverInfo();
        initFragment();
        initSearch();
    }


    /**
     * 初始化标题栏
     */
    private void initTitleView() {
        titleView.setMiddleTextView("选择车辆");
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

    /**
     * 显示司机信息
     */
    private void displayDriverInfo() {
        if (driverInfoBean != null) {
            nameText.setText(driverInfoBean.getName());
            phoneText.setText(driverInfoBean.getPhone());
        }
    }

    private void initSearch() {
        serachView.setHint("车牌号");
        serachView.search(new DriverSerachView.SearchListener() {
            @Override
            public void search(String name) {
                // The my-vehicles fragment gets search(name), while the all-vehicles fragment gets
                // getList(true, name).
                if (myCarListDisplay) {
                    myCarListFragment.search(name);
                } else {
                    allCarListFragment.getList(true, name);
                }
            }
        });

    }

    private void initFragment() {
        myCarListFragment = new MyCarListFragment();
        Bundle myBundle = new Bundle();
        myBundle.putSerializable("driverInfoBean", driverInfoBean);
        myBundle.putString("taskId", taskId);
        myCarListFragment.setArguments(myBundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, myCarListFragment).show(myCarListFragment).commit();
        // Registers the callback that swaps in the all-vehicles list. The fragment is passed along
        // so it can be removed in that swap.
        clickAllCar(myCarListFragment);
    }

    /**
     * 点击全部车辆时切换到全部车辆列表
     *
     * @param myCarListFragment 当前显示的我的车辆列表
     */
    private void clickAllCar(final MyCarListFragment myCarListFragment) {
        myCarListFragment.setClickAllCarCallBack(new MyCarListFragment.ClickAllCarCallBack() {

            @Override
            public void click() {
                // The flag flips only after the new fragment is created and assigned, so the
                // search listener never reaches a null allCarListFragment through this path.
                addAllCarFragment(myCarListFragment);
                myCarListDisplay = false;
            }
        });
    }

    private void addAllCarFragment(MyCarListFragment myCarListFragment) {
        allCarListFragment = new AllCarListFragment();
        Bundle allBundle = new Bundle();
        allBundle.putSerializable("driverInfoBean", driverInfoBean);
        allBundle.putString("taskId", taskId);
        allCarListFragment.setArguments(allBundle);
        // The my-vehicles fragment is removed in the same transaction, so only one list occupies
        // frameLayout. Each callback creates a fresh AllCarListFragment with the same arguments.
        getSupportFragmentManager().beginTransaction().remove(myCarListFragment).add(R.id.frameLayout, allCarListFragment).show(allCarListFragment).commit();
    }

    @Override
    protected void messageEvent(EventBusBean bean) {
        // The constant is compared first, so a null event type simply does nothing.
        if ("changeDriver".equals(bean.getType())) {
            finish();
        }

    }
}
