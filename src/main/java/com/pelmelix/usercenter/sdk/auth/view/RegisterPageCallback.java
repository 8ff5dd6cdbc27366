package com.pelmelix.usercenter.sdk.auth.view;

/**
 * Callback for the register page's texts, input, loading state and error display.
 */
public interface RegisterPageCallback {

    void setPhone(String phone);
    String getPhone();
    void setButtonText(String buttonText);
    void setSubtitle(String subtitle);
    void setHint(String hint);
    void setTitle(String titile);
    void setCredentials(String userName,String password);
    void clearInput();
    void setLoading(boolean isLoading);
    void showError(String err);
    void showProtocol();
}
