/*
 * Drives the app's own login screen as the view half of an MVP pair. onCreate binds the inputs and
 * buttons, then hands control to LoginPresenter, which validates input, sends the SMS-code and
 * login requests and answers through the ILoginView callbacks below. The presenter owns the
 * current login type: the radio group writes it and clickLogin reads it to pick the SMS or
 * password request. Every request shows a LoadingDialog first and relies on netEnd to dismiss it.
 * A successful login passes the returned login bean to StartAppFactory, which picks the next page,
 * and this page then closes.
 */
package com.pelmelix.agent.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.IView.ILoginView;
import com.pelmelix.agent.R;
import com.pelmelix.agent.api.me.CheckVersionApi;
import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.bean.LoginBean;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.presenter.LoginPresenter;
import com.pelmelix.agent.utils.StartAppFactory;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.model.CheckVersionRsp;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.GetSmsLayout;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

/**
 * App自己的登录页: 手机号加密码, 或手机号加短信验证码
 */
@Route(path = "/app/activity/login")
public class LoginActivity extends MVPBaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    private EditText phoneEdit;
    private EditText pswdEdit;
    private LinearLayout pswdLayout;
    private GetSmsLayout getSmsLayout;
    /**
     * Every change is saved at once through SharedPreferencesUtil.setCheck (see clickCheckBox),
     * and the current state is sent along with the password login request.
     */
    private CheckBox rememberBox;
    /**
     * Created anew for each SMS or login request and dismissed in netEnd; it stays null until the
     * first request, hence the null check there.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate() {
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        pswdEdit = (EditText) findViewById(R.id.et_pswd);
        pswdLayout = (LinearLayout) findViewById(R.id.ll_pswd);
        getSmsLayout = (GetSmsLayout) findViewById(R.id.ll_get_sms);
        rememberBox = (CheckBox) findViewById(R.id.cb_remember);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLogin();
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickForgetPswd();
            }
        });
        findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCall();
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteApp.startRegister();
            }
        });
        // Called last so the fields above are bound before any view callback the presenter
        // triggers reads them.
        mPresenter.onMvpCreate();
    }

    @Override
    public void initViewTitle() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView("登录");
        titleView.setLeftVisible();
    }

    @Override
    public void initViewRadio() {
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_login_type);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than rb_sms selects password login.
                if (checkedId == R.id.rb_sms) {
                    displaySmsView();
                } else {
                    displayPswdView();
                }
            }
        });
    }

    /**
     * 带出上次登录的手机号; 记住密码时带出密码
     */
    @Override
    public void initViewInputEdit() {
        LoginBean loginBean = SharedPreferencesUtil.getLoginInfo().getLoginBean();
        phoneEdit.setText(loginBean.getPhone());
        rememberBox.setChecked(SharedPreferencesUtil.getCheck());
        // The phone is always filled in; the password only when remember is on and a non-empty one
        // was stored.
        if (rememberBox.isChecked() && !TextUtils.isEmpty(loginBean.getPassword())) {
            pswdEdit.setText(loginBean.getPassword());
        }
    }

    @Override
    public void displaySmsView() {
        // The type is stored in the presenter, and clickLogin branches on it to choose
        // smsLoginRequest or pswdLoginRequest.
        mPresenter.setLoginType(LoginPresenter.login_type_sms);
        pswdLayout.setVisibility(View.GONE);
        getSmsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayPswdView() {
        mPresenter.setLoginType(LoginPresenter.login_type_pswd);
        pswdLayout.setVisibility(View.VISIBLE);
        getSmsLayout.setVisibility(View.GONE);
    }

    @Override
    public void displaySendSms() {
        // The layout is handed the phone input and reports the phone to request a code for; its
        // countdown starts only when the presenter reports success through netGetSmsSuccess.
        getSmsLayout.sendMsg(phoneEdit);
        getSmsLayout.setSendMsgClickListener(new GetSmsLayout.SendMsgClickListener() {
            @Override
            public void onSendClick(String phone) {
                // This dialog is dismissed by netEnd once the SMS request ends.
                loadingDialog = new LoadingDialog(LoginActivity.this);
                loadingDialog.show();
                mPresenter.getSmsCode(phone);
            }
        });
    }

    @Override
    public void checkVersion() {
        new CheckVersionApi(new INetRequestCallBack<CheckVersionRsp>() {
            @Override
            public void onSuccess(CheckVersionRsp rsp) {
            }

            @Override
            public void onEnd() {
            }
        }, this);
    }

    @Override
    public void filePermission() {
        PermissionsChecker.checkExternalStoragePermission(this);
    }

    @Override
    public void clickCheckBox() {
        // Saves the box state on every change, whether or not a login follows.
        rememberBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.setCheck(isChecked);
            }
        });
    }

    @Override
    public void clickLogin() {
        String phone = phoneEdit.getText().toString().trim();
        String pswd = pswdEdit.getText().toString().trim();
        String code = getSmsLayout.getSmsCode();
        // The presenter validates the three values and returns false to stop here, with no dialog
        // and no request; both the password and the code are read although the chosen request uses
        // only one of them.
        if (mPresenter.clickLogin(phone, pswd, code)) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            if (mPresenter.getLoginType() == LoginPresenter.login_type_sms) {
                mPresenter.smsLoginRequest(phone, code);
            } else {
                // The remember flag goes only with the password request; the SMS path has no
                // password to keep.
                mPresenter.pswdLoginRequest(phone, pswd, rememberBox.isChecked());
            }
        }
    }

    /**
     * 忘记密码: 短信验证后重设登录密码
     */
    @Override
    public void clickForgetPswd() {
        RouteApp.startForgetPwd(this, 1, 0);
    }

    @Override
    public void clickCall() {
        AgentUtil.callPhone(this, "01012345678");
    }

    @Override
    public void netGetSmsSuccess() {
        getSmsLayout.startTimer();
    }

    /**
     * 登录成功后和用户中心登录一样按协议状态进入
     */
    @Override
    public void netLoginSuccess(LoginRsp rsp) {
        // The returned login bean decides the next page; finishing keeps the login page off the
        // back stack.
        new StartAppFactory(this).loginActivity(rsp.getLoginBean());
        finish();
    }

    @Override
    public void netEnd() {
        // Null when no request has been sent from this page yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
