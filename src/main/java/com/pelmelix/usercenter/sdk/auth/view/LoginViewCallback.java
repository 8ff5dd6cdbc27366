package com.pelmelix.usercenter.sdk.auth.view;

import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;

/**
 * Callback through which login logic drives the login form: its inputs, countdown, loading and
 * final result.
 */
public interface LoginViewCallback {
    void setButtonEnabled(boolean isEnabled);
    void setCountdown(int time);
    void setRememberPassword(boolean isChecked);
    void showLoading();
    void hideLoading();
    void showToast(String message);
    void clearInput();
    String getPhone();
    void setRegion(String mobileArea);
    void setToken(String token);
    void setCode(String code);
    void setAccount(String account);
    void setPassword(String password);
    void setUserName(String userName);
    void setPhone(String phone);
    void onResult(ResultBean resultBean);
}
