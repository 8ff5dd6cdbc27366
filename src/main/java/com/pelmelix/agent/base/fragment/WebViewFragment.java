/*
 * Shows a web page inside a fragment, taking the start address from the arguments bundle and
 * attaching a JavaScript bridge before anything loads. A custom web client handles each
 * navigation. Dialer and messaging links go to the system, links to a different scheme and host go
 * to an outside app, and the rest go to the base class. Client certificate requests and SSL errors
 * are cancelled. loadUrl returns the start address from the same bean that the navigation check
 * compares against.
 */
package com.pelmelix.agent.base.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmelix.agent.base.utils.DriverJS;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.hyl.base.fragment.BaseWebViewFragment;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewFragment extends BaseWebViewFragment {

    private String callPhoneNum;
    private WebIntentBean webIntentBean;

    @Override
    protected void onCreateView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the key is absent, an empty bean takes its place, so later getUrl calls have an
            // object to read.
            webIntentBean = (WebIntentBean) bundle.getSerializable("webIntentBean");
            if (webIntentBean == null) {
                webIntentBean = new WebIntentBean();
            }
        }
        DriverJS driverJS = new DriverJS(mContext);
        // The bridge is registered here, before the page loads, so scripts on the first page can
        // already reach it.
        webView.addJavascriptInterface(driverJS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @TargetApi(21)
            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                // Every client certificate request is refused rather than answered with a
                // certificate.
                request.cancel();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                super.onReceivedSslError(webView, handler, sslError);
                // Cancelling after the super call stops the load on any certificate error.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean isLoading = false;
                // These schemes go to whatever app handles ACTION_VIEW. Returning true keeps the
                // web view from loading them itself.
                if (!TextUtils.isEmpty(url) && (url.startsWith("tel:") || url.startsWith("sms:")
                        || url.startsWith("smsto:") || url.startsWith("mms:")
                        || url.startsWith("mmsto:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivityForResult(intent, 100);
                    isLoading = true;
                } else if (!TextUtils.isEmpty(url) && !TextUtils.equals(origin(url), origin(webIntentBean.getUrl()))) {
                    // another site opens in the browser, away from the bridge and its login token
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    isLoading = true;
                } else {
                    // Same-origin links, and empty urls, take the base class's handling.
                    isLoading = super.shouldOverrideUrlLoading(webView, url);
                }
                return isLoading;
            }

        });
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    @Override
    protected void main() {

    }

    @Override
    protected String loadUrl() {
        // This reads the bean set in onCreateView, so that method must run first.
        return webIntentBean.getUrl();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void messageEvent(EventBusBean eventBusBean) {
        super.messageEvent(eventBusBean);
    }
}
