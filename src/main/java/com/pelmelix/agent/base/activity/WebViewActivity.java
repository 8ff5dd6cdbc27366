/*
 * Opens a web page. onCreate reads a WebIntentBean from the intent, shows its title and adds a
 * WebViewFragment that gets the same bean under the same key; with no presenter, all the work
 * happens there.
 */
package com.pelmelix.agent.base.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.base.R;
import com.pelmelix.agent.base.fragment.WebViewFragment;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.view.baseview.TitleView;

/**
 * 网页: 标题栏加 WebViewFragment, 地址和标题来自 "webIntentBean".
 * 子类的布局同样要有 titleview 和放网页的 fl_web.
 */
@Route(path = "/base/activity/webView")
public class WebViewActivity extends MVPBaseActivity {

    /**
     * Protected so subclasses can read the page data after super.onCreate.
     */
    protected WebIntentBean webIntentBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        webIntentBean = (WebIntentBean) getIntent().getSerializableExtra("webIntentBean");
        // A missing extra falls back to an empty bean, so neither the title call nor the fragment
        // gets null.
        if (webIntentBean == null) {
            webIntentBean = new WebIntentBean();
        }
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView(webIntentBean.getTitle());
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its page data from this argument, under the same key as the intent
        // extra.
        bundle.putSerializable("webIntentBean", webIntentBean);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_web, fragment).commit();
    }
}
