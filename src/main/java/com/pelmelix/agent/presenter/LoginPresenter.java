/*
 * Handles the login screen in two modes, password and SMS code. The mode is chosen through
 * setLoginType and read by clickLogin to decide which field must be filled. onMvpCreate caches the
 * view and triggers its setup, version check, file permission request and checkbox handling. The
 * request methods call LoginApi or GetSmsCodeApi. On success they store the LoginRsp through
 * SharedPreferencesUtil, so a saved password carries over between logins, and results go back to
 * the cached view.
 */
package com.pelmelix.agent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelmelix.agent.IView.ILoginView;
import com.pelmelix.agent.api.app.GetSmsCodeApi;
import com.pelmelix.agent.api.app.LoginApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;

public class LoginPresenter extends BasePresenter<ILoginView> {

    private Context mContext;

    private ILoginView loginView;

    //登录方式的标示
    private int mLoginType = -1;

    /**
     * Any other type value matches neither mode, and clickLogin then only requires a valid mobile.
     */
    public static final int login_type_pswd = -1;
    public static final int login_type_sms = 1;

    public LoginPresenter(Context context) {
        mContext = context;
    }


    /**
     * mvp创建时的回调
     */
    @Override
    public void onMvpCreate() {
        loginView = getView();
        //初始化顶部标题栏
        loginView.initViewTitle();
        //初始化RadioGroup
        loginView.initViewRadio();
        //初始化输入框
        loginView.initViewInputEdit();
        //展示输入密码的布局
        loginView.displayPswdView();
        //展示输入短信验证码的布局
        loginView.displaySendSms();
        //检查版本更新
        loginView.checkVersion();
        //申请读写权限
        loginView.filePermission();
        //设置点击CheckBox的事件
        loginView.clickCheckBox();
    }

    /**
     * 设置登入方式
     *
     * @param type
     */
    public void setLoginType(int type) {
        // No range check is done; the value is stored as given and compared against the two
        // constants in clickLogin.
        mLoginType = type;
    }


    /**
     * 获取当前的登入方式
     *
     * @return
     */
    public int getLoginType() {
        return mLoginType;
    }


    /**
     * 点击请求登录的方法
     *
     * @param mobile 手机号
     * @param pswd   密码
     * @param code   验证码
     */
    public boolean clickLogin(String mobile, String pswd, String code) {
        // In this else-if chain the first failing check shows its toast and falls through to
        // return false. Mobile format is checked last, so a valid mobile with an empty password in
        // password mode gets the password toast.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(mContext, "请填写手机号");
        } else if (mLoginType == login_type_pswd && TextUtils.isEmpty(pswd)) {
            ToastUtils.show(mContext, "请输入密码");
        } else if (mLoginType == login_type_sms && TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, "请输入验证码");
        } else if (PelmelixUtil.isMobile(mobile)) {
            // This is the only path that returns true: the required field for the current mode is
            // filled and the mobile passes the format check.
            return true;
        } else {
            ToastUtils.show(mContext, "手机号错误");
        }
        return false;
    }


    /**
     * 请求密码登录的网络请求
     *
     * @param mobile        手机号
     * @param pswd          密码
     * @param remenberPswd  是否记住密码
     */
    public void pswdLoginRequest(final String mobile,
                                 final String pswd,
                                 final boolean remenberPswd) {

        LoginApi loginApi = new LoginApi();
        loginApi.pswdloginRequest(mobile, pswd, new INetRequestCallBack<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp data) {

                // The response is saved only when it is non-null, but netLoginSuccess below is
                // called even when it is null.
                if (data != null) {
                    // The typed password is written into the saved login info only when remember
                    // is checked; otherwise whatever password the response carries is saved.
                    if (remenberPswd) {
                        data.getLoginBean().setPassword(pswd);
                    }

                    SharedPreferencesUtil.setLoginInfo(data);
                }

                loginView.netLoginSuccess(data);
            }

            @Override
            public void onEnd() {
                loginView.netEnd();
            }
        });
    }


    /**
     * 请求短信登录的网络请求
     *
     * @param mobile       手机号
     * @param validateCode 短信验证码
     */
    public void smsLoginRequest(final String mobile, String validateCode) {

        LoginApi loginApi = new LoginApi();
        loginApi.smsLoginRequest(mobile, validateCode, new INetRequestCallBack<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp data) {

                if (data != null) {

                    // The view is notified before the login info is rewritten.
                    loginView.netLoginSuccess(data);
                    // Copies the password from the previously saved login info into the new
                    // response, so an SMS login keeps a remembered password. This relies on stored
                    // login info with a login bean already existing.
                    String password = SharedPreferencesUtil.getLoginInfo().getLoginBean()
                                                           .getPassword();
                    data.getLoginBean().setPassword(password);
                    SharedPreferencesUtil.setLoginInfo(data);
                }

            }

            @Override
            public void onEnd() {
                loginView.netEnd();
            }
        });
    }


    /**
     * 获取验证码的网络请求
     *
     * @param mobile 手机号
     */
    public void getSmsCode(String mobile) {
        // 验证类型 1-登录
        GetSmsCodeApi getSmsCodeApi = new GetSmsCodeApi();
        // Same callback shape as the register screen, which sends "3" instead of "1".
        getSmsCodeApi.request(mobile, "1", new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                loginView.netGetSmsSuccess();
            }

            @Override
            public void onEnd() {
                loginView.netEnd();
            }
        });
    }
}
