/*
 * Hosts a DriverListFragment for assigning a driver. The title bar's left button closes the
 * screen, and the search box reloads the fragment's list for the typed name or phone. onCreate
 * builds the title, adds the fragment with the intent's taskId and unDisplayBottom set to true,
 * and then wires the search. Doing it in that order means driverListFragment exists by the time a
 * search can reach it.
 */
package com.pelmelix.agent.driver.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.base.view.DriverSerachView;
import com.pelmelix.agent.driver.fragment.DriverListFragment;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.view.baseview.TitleView;

@Route(path = "/driver/activity/dispathchDriverList")
public class DispatchDriverListActivity extends MVPBaseActivity {

    @BindView(R.id.titleview)
    public TitleView titleView;


    @BindView(R.id.ll_search)
    public DriverSerachView serachView;
    private DriverListFragment driverListFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_driver_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        initTitle();
        initFragment();
        initSearch();
    }

    /**
     * 初始化搜索框
     */
    private void initSearch() {
        serachView.setHint("司机姓名/手机号");
        serachView.search(new DriverSerachView.SearchListener() {
            @Override
            public void search(String name) {
                // Every search reloads the list through getList(true, name).
                driverListFragment.getList(true, name);
            }
        });
    }


    /**
     * 初始化标题栏
     */
    private void initTitle() {
        titleView.setMiddleTextView("指派司机");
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

    private void initFragment() {
        driverListFragment = new DriverListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("unDisplayBottom", true);
        // The launching intent must carry extras for this lookup. A missing taskId is passed on as
        // null.
        bundle.putString("taskId", getIntent().getExtras().getString("taskId"));
        driverListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, driverListFragment).show(driverListFragment).commit();

    }
}
