/*
 * Methods a login page implements so that login logic can read the phone and code, check
 * agreement, drive the countdown and loading state, fill credentials and options, toggle the
 * protocol view, show toasts, messages and SMS-limit, warning, locked or closed dialogs, open
 * pages and deliver results.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.content.Intent;

import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;

public interface LoginPageCallback {
    void clearInput();
    boolean isAgreed();
    void showToast(String phone);
    void setCode(String code);
    void setCountdown(int time);
    String getCode();
    String getPhone();

    void setLoading(boolean isLoading);
    void showMessage(String msg);
    void openPage(String page, Intent intent);
    void setOptionChecked(String title,boolean auto);
    void setCredentials(String userName,String password);
    void handleResult(ResultBean result);

    void hideProtocol();
    void showProtocol();

    void showSmsLimitDialog(String err);
    void showWarningDialog(String err);
    void showAccountLockedDialog(String msg);
    void showAccountClosedDialog(String msg);
}
