/*
 * Saves, sets, updates, reads back and clears stored login credentials given as a user name and a
 * password.
 */
package com.pelmelix.usercenter.sdk.auth.view;

public interface LoginInfoCallback {
    String getLoginInfo();
    void saveLoginInfo(String userName,String password);
    void setLoginInfo(String userName,String password);
    void updateLoginInfo(String userName,String password);
    void clearLoginInfo();
}
