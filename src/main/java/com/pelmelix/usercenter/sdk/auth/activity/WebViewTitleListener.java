/*
 * Handles the web view screen's title-bar buttons: back steps through web history until the
 * initial page, then closes the window; close always closes it.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import com.pelmelix.usercenter.sdk.auth.view.UCenterTitleView;

final class WebViewTitleListener implements UCenterTitleView.TitleActionListener {
    final UCenterWebViewActivity activity;

    WebViewTitleListener(UCenterWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        try {
            try {
                // Back navigates within the web view only when there is history and the current
                // page is not initialUrl; otherwise the window closes.
                if (activity.webView.canGoBack() && !activity.initialUrl.equals(activity.webView.getUrl())) {
                    if (UCenterWebViewClient.urlHistory.size() > 0 && UCenterWebViewClient.urlHistory.get(UCenterWebViewClient.urlHistory.size() - 1).contains(activity.initialUrl)) {
                        activity.webView.goBack();
                        // The last urlHistory entry is popped only if another remains, e.g. [a, b]
                        // becomes [a] but [a] is kept.
                        if (UCenterWebViewClient.urlHistory.size() - 1 > 0) {
                            UCenterWebViewClient.urlHistory.remove(UCenterWebViewClient.urlHistory.size() - 1);
                            return;
                        }
                        return;
                    }
                    activity.webView.goBack();
                    return;
                }
                activity.closeWindow(null);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {
            activity.closeWindow(null);
        }
    }

    @Override
    public final void onCloseClick() {
        activity.closeWindow(null);
    }
}
