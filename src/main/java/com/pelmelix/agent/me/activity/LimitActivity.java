/*
 * Routed screen that only inflates activity_limit. It binds no views, uses no presenter and does
 * nothing in onCreate.
 */
package com.pelmelix.agent.me.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;

@Route(path = "/me/activity/limit")
public class LimitActivity extends MVPBaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_limit;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {

    }

}
