package com.pelmelix.usercenter.sdk.auth.view;

/**
 * Callback for the user-center web page: what its script asks of the native side, and the
 * answers sent back to it.
 */
public interface RegisterPageCallback {

    void sendToPage(String jsonStr);
    String getUrl();
    void closeWindow(String jsonStr);
    void showPhotoSelectPopup(String pageType);
    void openNewUrl(String url);
    void loadUrl(String url);
    void sendResult(String callback, String value);
    void hideWaitDialog();
    void setTitleHidden(boolean hidden);
    void startRealPersonActivity(String status);
    void showWaitDialog();
}
