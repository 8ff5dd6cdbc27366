/*
 * Lets login logic set and read the login type and show loading or errors.
 */
package com.pelmelix.usercenter.sdk.auth.view;

public interface LoginStateCallback {
    void setLoginType(int id);
    int getLoginType();
    void showError(String message);
    void hideLoading();
    void showLoading();
}
