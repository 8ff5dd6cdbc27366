/*
 * Login screen contract built on the SMS view: switching between SMS-code and password layouts,
 * the agreement, forgotten-password and call clicks, and the login request callbacks.
 */
package com.pelmelix.agent.IView;

import com.pelmelix.agent.model.app.rsp.LoginRsp;

public interface ILoginView extends ISendSmsView{

    void checkVersion();

    void filePermission();

    void initViewInputEdit();

    void initViewRadio();

    /**
     * 显示短信验证码布局
     */
    void displaySmsView();

    /**
     * 显示密码登录布局
     */
    void displayPswdView();

    /**
     * 登录
     */
    void clickLogin();

    /**
     * 勾选协议
     */
    void clickCheckBox();

    /**
     * 忘记密码
     */
    void clickForgetPswd();

    /**
     * 拨打电话
     */
    void clickCall();

    /**
     * 登录请求成功
     * @param rsp
     */
    void netLoginSuccess(LoginRsp rsp);
    void netEnd();
}
