/*
 * Password-reset view: SMS sending plus set-password, pay-password and loading-end callbacks.
 */
package com.pelmelix.agent.IView;

public interface IForgetPwdView extends ISendSmsView{

    void clickSetPswd();

    void displayPayPswdType();

    void netSetPwdSuccess();

    void netEnd();
}
