/*
 * Shows the service and privacy agreement in the web page set up by WebViewActivity, with an agree
 * and a disagree button. Agreeing calls the server, then updates the stored login info, notifies
 * and closes; disagreeing logs out and clears all pages.
 */
package com.pelmelix.agent.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.R;
import com.pelmelix.agent.api.app.PrivacyAgreementApi;
import com.pelmelix.agent.base.activity.WebViewActivity;
import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

/**
 * 隐私协议签署页(privacyAgreementStatus 为 "0" 时打开): 同意后通知服务端,
 * 再发 "notifyPrivacy" 让启动页重新决定进入的页面; 不同意则退出登录.
 */
@Route(path = "/app/activity/registerWebView")
public class RegisterWebViewActivity extends WebViewActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        // This layout must also provide titleview and fl_web, which the parent's onCreate looks
        // up.
        return R.layout.activity_register_web_view;
    }

    @Override
    protected void onCreate() {
        // The parent sets the title from the intent bean; the fixed title below replaces it.
        super.onCreate();
        ((TitleView) findViewById(R.id.titleview)).setMiddleTextView("用户服务协议及隐私政策");
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentUtil.logout(RegisterWebViewActivity.this);
            }
        });
    }

    private void agree() {
        // A new dialog is made on each press, and this request's onEnd dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        new PrivacyAgreementApi().request(new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // 本地记录已同意, 启动页按新的状态进入主页
                LoginRsp loginRsp = SharedPreferencesUtil.getLoginInfo();
                // The stored copy is read, changed and written back whole, so the other login
                // fields keep their values.
                loginRsp.getLoginBean().setPrivacyAgreementStatus("1");
                SharedPreferencesUtil.setLoginInfo(loginRsp);
                // Sent after the save so whatever handles it reads the status already set to "1".
                EventUtils.notifyPrivacy();
                finish();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }
}
