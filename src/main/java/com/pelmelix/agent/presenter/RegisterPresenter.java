/*
 * Runs the registration screen. onMvpCreate caches the view and sets up the title, inputs and SMS
 * area, and clickRegister validates the form. getSmsCode requests a type "3" code, and register
 * submits the phone, code and hashed password. On success the response is saved as the login info
 * with the plain password attached, and then the view is told registration succeeded. Every
 * request also reports netEnd to the cached view.
 */
package com.pelmelix.agent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelmelix.agent.IView.IRegisterView;
import com.pelmelix.agent.api.app.GetSmsCodeApi;
import com.pelmelix.agent.api.app.RegisterApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.req.RegisterReq;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.MD5Utils;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    private Context mContext;

    private IRegisterView registerView;

    public RegisterPresenter(Context context) {
        mContext = context;
    }


    /**
     * mvp创建时的回调
     */
    @Override
    public void onMvpCreate() {
        registerView = getView();
        //初始化顶部标题栏
        registerView.initViewTitle();
        //初始化输入框
        registerView.initViewInputEdit();
        //展示发送验证码布局
        registerView.displaySendSms();
    }

    /**
     * 点击请求注册的方法
     *
     * @param phone 手机号
     * @param code  验证码
     * @param pswd  密码
     */
    public boolean clickRegister(String phone, String code, String pswd) {
        // Unlike the forget-password check, phone format is validated right after emptiness and
        // before the code and password. The first failing field wins.
        if (TextUtils.isEmpty(phone)) {

            ToastUtils.show(mContext, "请填写手机号 ");

        } else if (!PelmelixUtil.isMobile(phone)) {

            ToastUtils.show(mContext, "手机号错误 ");

        } else if (TextUtils.isEmpty(code)) {

            ToastUtils.show(mContext, "请填写验证码");

        } else if (TextUtils.isEmpty(pswd)) {

            ToastUtils.show(mContext, "请输入密码");

        } else if (pswd.length() <= 14 && pswd.length() >= 6) {

            return true;

        } else {

            ToastUtils.show(mContext, "请输入6-14位密码");

        }
        return false;
    }


    /**
     * 注册的网络请求
     *
     * @param mobile       手机号
     * @param validateCode 验证码
     * @param pswd         密码
     */
    public void register(String mobile, String validateCode, final String pswd) {

        RegisterReq req = new RegisterReq();
        req.setValidateCode(validateCode);
        req.setPhone(mobile);
        // The server receives the MD5 digest, while the success callback stores the plain password
        // locally.
        req.setPassword(MD5Utils.Md5(pswd));

        RegisterApi registerApi = new RegisterApi();
        registerApi.request(req, new INetRequestCallBack<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp data) {

                // For a null response nothing is saved and netRegisterSuccess is not called; only
                // netEnd reaches the view.
                if (data != null) {
                    // Matches the remember-password behaviour in login: the stored login info
                    // holds the password as typed.
                    data.getLoginBean().setPassword(pswd);
                    SharedPreferencesUtil.setLoginInfo(data);

                    registerView.netRegisterSuccess(data);
                }
            }

            @Override
            public void onEnd() {
                registerView.netEnd();
            }
        });
    }

    /**
     * 获取短信验证码的网络请求，验证类型 3-注册
     *
     * @param mobile 手机号
     */
    public void getSmsCode(String mobile) {
        GetSmsCodeApi getSmsCodeApi = new GetSmsCodeApi();
        getSmsCodeApi.request(mobile, "3", new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                registerView.netGetSmsSuccess();
            }

            @Override
            public void onEnd() {
                registerView.netEnd();
            }
        });
    }
}
