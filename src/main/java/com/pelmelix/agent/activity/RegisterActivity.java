/*
 * Registers a new account with phone number, SMS code and password as the view half of an MVP pair
 * with RegisterPresenter. onCreate binds the inputs, then onMvpCreate lets the presenter drive the
 * view callbacks. The presenter validates input, requests the SMS code and sends the registration,
 * and reports back through netGetSmsSuccess, netRegisterSuccess and netEnd. A successful
 * registration logs the user in and hands off to StartAppFactory.
 */
package com.pelmelix.agent.activity;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.IView.IRegisterView;
import com.pelmelix.agent.R;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.presenter.RegisterPresenter;
import com.pelmelix.agent.utils.StartAppFactory;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.GetSmsLayout;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

/**
 * 注册: 手机号、短信验证码、6-14位密码
 */
@Route(path = "/app/activity/register")
public class RegisterActivity extends MVPBaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    private EditText phoneEdit;
    private EditText pswdEdit;
    private GetSmsLayout getSmsLayout;
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onCreate() {
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        pswdEdit = (EditText) findViewById(R.id.et_pswd);
        getSmsLayout = (GetSmsLayout) findViewById(R.id.ll_get_sms);
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRegister();
            }
        });
        // Called after the fields are bound, since the view callbacks read them.
        mPresenter.onMvpCreate();
    }

    @Override
    public void initViewTitle() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView("注册");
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
    public void initViewInputEdit() {
        pswdEdit.setHint("请输入6-14位密码");
    }

    @Override
    public void displaySendSms() {
        // The code is requested for the phone the layout reports; its countdown starts only after
        // netGetSmsSuccess.
        getSmsLayout.sendMsg(phoneEdit);
        getSmsLayout.setSendMsgClickListener(new GetSmsLayout.SendMsgClickListener() {
            @Override
            public void onSendClick(String phone) {
                // Dismissed by netEnd when the SMS request ends.
                loadingDialog = new LoadingDialog(RegisterActivity.this);
                loadingDialog.show();
                mPresenter.getSmsCode(phone);
            }
        });
    }

    @Override
    public void clickRegister() {
        String phone = phoneEdit.getText().toString().trim();
        String code = getSmsLayout.getSmsCode();
        String pswd = pswdEdit.getText().toString().trim();
        // The presenter validates phone, code and password and returns false to stop here without
        // a dialog or request.
        if (mPresenter.clickRegister(phone, code, pswd)) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            mPresenter.register(phone, code, pswd);
        }
    }

    @Override
    public void netGetSmsSuccess() {
        getSmsLayout.startTimer();
    }

    /**
     * 注册即登录, 按协议状态进入
     */
    @Override
    public void netRegisterSuccess(LoginRsp rsp) {
        // The registration response is a login response; its bean decides the next page, and
        // finishing keeps this page off the back stack.
        new StartAppFactory(this).loginActivity(rsp.getLoginBean());
        finish();
    }

    @Override
    public void netEnd() {
        // Null until a request has been sent from this page.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
