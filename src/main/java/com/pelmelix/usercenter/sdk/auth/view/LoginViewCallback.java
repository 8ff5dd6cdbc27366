package com.pelmelix.usercenter.sdk.auth.view;

import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;

/**
 * Callback through which one-key login drives the login screen: its loading views, the
 * logging-in and error panels, the fall-back to SMS login and the final result.
 */
public interface LoginViewCallback {
    void setOneKeyLoadingShown(boolean shown);
    void showToast(int messageId);
    void showLoggingInPanel(boolean noAnimation);
    void hideWaitDialog();
    void fallBackToSmsLogin();
    void showToast(String message);
    void updateLoggingInText();
    String getLoginType();
    void showNetworkError(String errorMessage);
    void showLoginError(String errorMessage);
    void showAccountLocked(String errorMessage);
    void showAccountClosed(String errorMessage);
    void showRetryError(String errorMessage);
    void showLoginModeError(String errorMessage);
    void setPhoneToken(String phoneToken);
    void onResult(ResultBean resultBean);
}
