/*
 * WebViewClient for UCenterCheckCodeView that hides the view's background placeholder once a real
 * page has finished loading; page starts are only passed to the base class.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class CheckCodeWebViewClient
        extends WebViewClient {
    final UCenterCheckCodeView checkCodeView;
    CheckCodeWebViewClient(UCenterCheckCodeView checkCodeView){
        this.checkCodeView = checkCodeView;
    }

    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Finishing "about:blank" does not count as content, so the placeholder stays; the null
        // check skips the step when the view has no background view.
        if (null != checkCodeView.webViewBg && !"about:blank".equals(url)){
            checkCodeView.webViewBg.setVisibility(View.GONE);
        }
    }

}
