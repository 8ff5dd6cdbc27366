/*
 * Shows a routed pay-password screen with a title bar and two tappable rows. onCreate first sets
 * up the title, then labels the first row from the stored account flag and attaches the row
 * listeners. Taps are sent through RouteApp to other screens. Nothing is loaded over the network,
 * and no presenter is created.
 */
package com.pelmelix.agent.wallet.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.view.baseview.TitleView;

@Route(path = "/wallet/activity/securitySetting")
public class SecuritySettingActivity extends MVPBaseActivity implements View.OnClickListener {

    private static final int request_code = 9999;

    @Override
    protected int getContentView() {
        return R.layout.activity_security_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed; the only state this screen reads is the stored user info in
        // initView.
        return null;
    }

    @Override
    protected void onCreate() {
        initTitleView();
        initView();
    }

    /**
     * 初始化控制器
     */
    private void initView() {
        //是否设置过支付密码
        boolean hasSetPassword = SharedPreferencesUtil.getUserInfo().getAccountInfo().isHasSetPassword();
        // Only the label changes with the flag; the same rl_modify_password row and handler serve
        // both the set and modify cases.
        TextView tvLabel = (TextView) findViewById(R.id.tv_lable);
        if (hasSetPassword) {
            tvLabel.setText("修改支付密码");

        } else {
            tvLabel.setText("设置支付密码");
        }

        // Listeners are attached after the label is set, so a tap always sees a fully prepared
        // row.
        initListener();

    }

    private void initTitleView() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView("安全设置");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                // The left title button simply closes this screen.
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void initListener() {
        findViewById(R.id.rl_modify_password).setOnClickListener(this);
        findViewById(R.id.rl_forget_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The rows are told apart by view id, since both share this one listener.
        if (view.getId() == R.id.rl_modify_password) {
            // Opens the modify-password screen with mode 2; the forget-password row opens the
            // pay-password reset screen (type 3), as on 账户与安全.
            RouteApp.startModifyPwd(2);
        } else if (view.getId() == R.id.rl_forget_password) {
            RouteApp.startForgetPwd(this, 3, 0);
        }
    }

}
