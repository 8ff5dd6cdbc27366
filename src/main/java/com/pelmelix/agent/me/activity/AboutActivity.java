/*
 * Runs the About screen. On creation it shows the app version with the last dot-separated part cut
 * off. It also shows whether the version stored in SharedPreferences differs from the installed
 * one. The rows open a version check, web pages for the company introduction and the registration
 * agreement, or the user's contract. clickUpdate keeps the CheckVersionApi in a field so that
 * onActivityResult can pass results back to it.
 */
package com.pelmelix.agent.me.activity;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.me.CheckVersionApi;
import com.pelmelix.agent.base.application.AgentApplication;
import com.pelmelix.agent.base.utils.RouteBase;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.model.CheckVersionRsp;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

/**
 * @ClassName: AboutActivity
 * @Description:关于
 */
@Route(path = "/me/activity/about")
public class AboutActivity extends MVPBaseActivity {
    /**
     * Null until the first tap on the update row. Each tap replaces it with a new instance.
     */
    private CheckVersionApi checkVersionApi;

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        TextView tvVersion = (TextView)findViewById(R.id.tv_version);
        String versionName = PelmelixUtil.getVersionName((Application) AgentApplication.context);
        if (!TextUtils.isEmpty(versionName)) {
            // Keeps everything before the last dot: 1.4.2 becomes 1.4, which is shown as "V 1.4".
            versionName = versionName.substring(0, versionName.lastIndexOf("."));
        }
        tvVersion.setText("V " + versionName);
        TextView tvVersionMsg = (TextView)findViewById(R.id.tv_version_msg);
        // An empty or missing stored version is treated the same as an equal one and shows the
        // up-to-date message.
        String lastAppVersion = SharedPreferencesUtil.getVersion().getLastAppVersion();
        if(!TextUtils.isEmpty(lastAppVersion)){
            // The full (uncut) version name is compared: any difference from the stored latest
            // version, older or newer, is reported as an available update.
            if(!PelmelixUtil.getVersionName((Application) AgentApplication.context).equals(lastAppVersion)){
                tvVersionMsg.setText("可更新至"+lastAppVersion);
            }else {
                tvVersionMsg.setText("已是最新版本");
            }
        }else {
            tvVersionMsg.setText("已是最新版本");
        }
        initView();
    }

    protected  void initView(){
        TitleView titleView = (TitleView)findViewById(R.id.titleview);
        titleView.setMiddleTextView("关于我们");
        // Back on the title bar closes the screen. The right action does nothing.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install permission screen answers here; the version check then installs.
        if (checkVersionApi != null) {
            checkVersionApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 版本更新
     */
    @OnClick(R.id.rel_version_update)
    public void clickUpdate(){
        // The dialog is local and is dismissed from both callbacks below, so it closes whether or
        // not a response arrives.
        LoadingDialog loadingDialog = new LoadingDialog(this,"正在检查有无新版本");
        loadingDialog.show();
        // Only the constructor is called here, with the callback and this activity. The field
        // keeps the instance for onActivityResult.
        checkVersionApi = new CheckVersionApi(new INetRequestCallBack<CheckVersionRsp>() {
            @Override
            public void onSuccess(CheckVersionRsp bean) {
                loadingDialog.dismiss();
                if (bean != null ) {
                    // A status of "0" means no newer version and shows a toast. Other statuses are
                    // left to CheckVersionApi.
                    if("0".equals(bean.getStatus())) {
                        ToastUtils.show(AboutActivity.this, "暂无最新版本");
                    }
                }
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        }, this);
    }

    /**
     * 关于
     */
    @OnClick(R.id.rel_about_us)
    public void clickAbout(){
        // Pages are opened through RouteBase.startWebView with a title and a fixed URL carried in
        // a WebIntentBean.
        WebIntentBean bean = new WebIntentBean();
        bean.setTitle("公司介绍");
        bean.setUrl("https://h5.example/protocol-v1.0/content/commonProtocol/about-us.html");
        RouteBase.startWebView(bean);
    }

    /**
     * 安全
     */
    @OnClick(R.id.rel_safe)
     public void clickSafe(){
        WebIntentBean bean = new WebIntentBean();
        bean.setTitle("注册协议");
        bean.setUrl("https://h5.example/protocol-v1.0/content/register.html");
        RouteBase.startWebView(bean);
    }

    @OnClick(R.id.rel_road)
    public void clickUpRoad(){

    }

    @OnClick(R.id.rel_my_contract)
    public void clickContract(){
        // The contract URL is read from the stored user info and passed on without any check.
        String partyAContractUrl = SharedPreferencesUtil.getUserInfo().getFleetContractPreviewUrl();
        WebIntentBean bean = new WebIntentBean();
        bean.setTitle("我的合同");
        bean.setUrl(partyAContractUrl);
        RouteBase.startWebView(bean);
    }
}
