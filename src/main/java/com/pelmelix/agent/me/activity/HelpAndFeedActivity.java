/*
 * Help-and-feedback menu screen. It sets its title and closes when the title's left button is
 * tapped. Tapping the feedback row opens FeedbackActivity; that tap reaches clickFeedBack through
 * the OnClick binding in HelpAndFeedActivity_ViewBinding.
 */
package com.pelmelix.agent.me.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.view.baseview.TitleView;

@Route(path = "/me/activity/helpAndFeed")
public class HelpAndFeedActivity extends MVPBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_help_feed;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView("帮助与反馈");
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

    @OnClick(R.id.ll_feed)
    public void clickFeedBack(){
        // Opens the screen with an explicit Intent that carries no extras.
        startActivity(new Intent(this, FeedbackActivity.class));
    }

}
