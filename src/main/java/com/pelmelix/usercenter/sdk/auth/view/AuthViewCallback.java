/*
 * Methods an auth screen implements so that login logic can read and store the token and user id,
 * show messages or locked, closed and warning dialogs, open pages, save credentials, and report a
 * result, a cancel or a success.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.content.Intent;

import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;

public interface AuthViewCallback {
    String getToken();
    void setToken(String token);
    String getUserId();
    void setPageIndex(int resId);
    void showMessage(String msg);
    void showAccountLockedDialog(String msg);
    void showAccountClosedDialog(String msg);
    void showWarningDialog(String msg);
    void openPage(String page, Intent intent);
    void handleResult(ResultBean result);
    void saveCredentials(String provinceCode,String userNo, String jobNo);
    void onCancel();
    void onLoginSuccess();
}
