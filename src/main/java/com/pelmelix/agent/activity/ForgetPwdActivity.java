/*
 * Screen for resetting the login password or setting a pay password, chosen by an int extra read
 * when it is created. Modes 2 and 3 take the pay-password path: six-digit numeric input, the phone
 * locked to the stored login phone, SMS type "10" and setPayPswd. Any other mode takes the login
 * reset path with SMS type "2" and resetPwdRequest. The presenter validates input and answers
 * through netGetSmsSuccess, netSetPwdSuccess and netEnd. A loading dialog is shown before each
 * request and dismissed in netEnd.
 */
package com.pelmelix.agent.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.IView.IForgetPwdView;
import com.pelmelix.agent.R;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.presenter.ForgetPwdPresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.GetSmsLayout;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

@Route(path = "/app/activity/forgetPwd")
public class ForgetPwdActivity extends MVPBaseActivity<IForgetPwdView, ForgetPwdPresenter> implements IForgetPwdView{
    /**
     * Values 2 and 3 select the pay-password flow; any other value selects the login-password
     * reset.
     */
    public static final String open_type_key = "openForgetPwdActivity";
    @BindView(R.id.et_phone_forget)
    public EditText phoneEdit;
    @BindView(R.id.et_forget_pwd)
    public EditText pwdEdit;
    @BindView(R.id.tv_desc)
    public TextView descText;
    @BindView(R.id.ll_get_sms)
    public GetSmsLayout getSmsLayout;
    @BindView(R.id.titleview)
    public TitleView titleView;//标题
    //打开类型，2为设置密码
    private int openType;
    private LoadingDialog loadingDialog;//加载动画

    /**
     * 获取ContentView
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    protected void onCreate() {
        // The intent must carry an extras bundle or this throws; a bundle without the key yields
        // 0, which selects the login reset mode.
        openType = getIntent().getExtras().getInt(open_type_key);
        // The mode is read before control passes to the presenter, so any view callback it
        // triggers already sees the mode.
        mPresenter.onMvpCreate();

    }


    @Override
    public void initViewTitle() {
        // Only mode 2 switches to the set-password title and hides the description; mode 3 keeps
        // the forgot-password title even though it follows the pay-password path everywhere else.
        if(openType == 2){
            titleView.setMiddleTextView("设置密码");
            descText.setVisibility(View.GONE);
        }else{
            titleView.setMiddleTextView("忘记密码");
        }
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
     * 显示发送短信布局
     */
    @Override
    public void displaySendSms(){
        getSmsLayout.sendMsg(phoneEdit);
        getSmsLayout.setSendMsgClickListener(new GetSmsLayout.SendMsgClickListener() {
            @Override
            public void onSendClick(String btn) {
                // A new dialog is built on every send, and netEnd dismisses whichever one was
                // created last.
                loadingDialog = new LoadingDialog(ForgetPwdActivity.this);
                loadingDialog.show();
                String phone = phoneEdit.getText().toString().trim();
                // For example, mode 3 requests SMS type "10", and mode 0 or 1 requests type "2".
                if(2 == openType  || 3 == openType){
                    mPresenter.getSmsCode(phone, "10");
                }else{
                    mPresenter.getSmsCode(phone, "2");
                }
            }
        });

    }

    @Override
    public void displayPayPswdType() {
        if(2 == openType  || 3 == openType){
            pwdEdit.setHint("请输入6位数字密码");
            // The length filter caps input at six characters, and the numeric password input type
            // gives a masked number keypad.
            InputFilter[] filters = {new InputFilter.LengthFilter(6)};
            pwdEdit.setFilters(filters);
            pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // The phone field cannot be focused and is filled from the stored login info, so the
            // code goes to the logged-in account's phone; that stored login info and its login
            // bean must be present.
            phoneEdit.setFocusable(false);
            phoneEdit.setText(SharedPreferencesUtil.getLoginInfo().getLoginBean().getPhone());
        }
    }

    @OnClick({R.id.btn_ok})
    @Override
    public void clickSetPswd(){
        String phone = phoneEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        String smsCode = getSmsLayout.getSmsCode();
        // The dialog and the request start only when the presenter's validation passes, so
        // rejected input shows no loader.
        boolean isCheck = mPresenter.clickSetPswd(phone, pwd, smsCode);
        if(isCheck){
            loadingDialog = new LoadingDialog(ForgetPwdActivity.this);
            loadingDialog.show();
            if(2 == openType || 3 == openType){
                // The pay-password request sends no phone number, while the login reset sends the
                // phone, the code and the new password.
                mPresenter.setPayPswd(pwd, smsCode);
            }else{
                mPresenter.resetPwdRequest(phone, smsCode, pwd);

            }
        }
    }

    /**
     * 短信请求成功
     */
    @Override
    public void netGetSmsSuccess() {
        // The countdown starts only after the server has accepted the SMS request.
        getSmsLayout.startTimer();
    }

    @Override
    public void netSetPwdSuccess() {
        ToastUtils.show(ForgetPwdActivity.this, "密码设置成功");
        UserInfoRsp rsp = SharedPreferencesUtil.getUserInfo();
        // The cached account is marked as having a password; when account info is null, the cached
        // user info is saved back unchanged.
        if (null != rsp.getAccountInfo()) {
            rsp.getAccountInfo().setHasSetPassword(true);
        }
        SharedPreferencesUtil.setUserInfo(rsp);
        // RESULT_OK tells the launching screen that the password was set.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public void netEnd(){
        // Guards the case where no dialog has been created yet.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and stops the SMS countdown so it no longer ticks for a
        // finished screen.
        getSmsLayout.destroyTimer();
    }
}
