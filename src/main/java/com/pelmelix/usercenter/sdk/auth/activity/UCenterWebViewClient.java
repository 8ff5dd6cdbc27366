/*
 * Decides where each navigation in the X5 web view goes and mirrors page loading into
 * UCenterWebViewActivity. shouldOverrideUrlLoading handles every URL itself: phone and message
 * links go to the system (calls after a confirmation dialog), payment and shopping app schemes are
 * handed to other apps, and web links are reloaded with a Referer built from the host of the last
 * ordinary link, kept in the activity's baseUrl. Page start, finish and connection errors toggle
 * the progress bar, retry layout and close button. Every intercepted URL is appended to the static
 * urlHistory, which WebViewTitleListener reads and trims on back presses.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;
import com.pelmelix.usercenter.sdk.auth.view.DialogHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class UCenterWebViewClient extends WebViewClient {

	private static String TAG = "UCenter.UCenterWebViewClient";

	WeakReference<UCenterWebViewActivity> activityRef;
	/**
	 * Static, so it is shared by all clients and outlives any single activity; this class only
	 * ever appends to it.
	 */
	public static ArrayList<String> urlHistory = new ArrayList<String>();

	public UCenterWebViewClient(UCenterWebViewActivity activity) {
		super();
		activityRef = new WeakReference<UCenterWebViewActivity>(activity);
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

		return super.shouldInterceptRequest(view, request);
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request,
			Bundle bundle) {
		return super.shouldInterceptRequest(view, request, bundle);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		String baseUrl;

		try {
			Log.d(TAG, "开始调用：shouldOverrideUrlLoading==" + url);
			UCenterWebViewActivity mCxt = activityRef.get();
			if (mCxt != null) {
				// Recorded before the emptiness check, so empty URLs are added as well.
				urlHistory.add(url);
				if (!TextUtils.isEmpty(url)) {

					String orignalUrl = url;
					// 将url转换为小写，再判断
					String lowerUrl = url.toLowerCase();
					// Scheme tests run on a lowercased copy so "TEL:" matches too, while intents
					// get the original URL with its case kept.
					if (lowerUrl.startsWith("tel:") || lowerUrl.startsWith("sms:") || lowerUrl.startsWith("smsto:")
							|| lowerUrl.startsWith("mms:") || lowerUrl.startsWith("mmsto:")) {
						if (lowerUrl.startsWith("tel:")) {
							// For example "tel:10086" gives "10086", which is shown as the dialog
							// message.
							String phone = orignalUrl.toLowerCase().replace("tel:", "");

							Resources res = mCxt.getResources();

							DialogHelper.showDialogCenter(mCxt,
									res.getString(R.string.user_center_call_phone), phone,
									res.getString(R.string.user_center_confirm),
									res.getString(R.string.user_center_cancel),
									new TelDialogCallback(this, orignalUrl, mCxt), null);

						} else { // 点击短信链接后执行系统跳转
							// SMS and MMS links open directly, without a confirmation dialog.
							Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(orignalUrl));
							mCxt.startActivityForResult(intent, 100);
						}
						return true;
					}else if (lowerUrl.startsWith("alipays:") || lowerUrl.startsWith("alipay")) {
						try {
							mCxt.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(orignalUrl)));
						} catch (Exception e) {
							ToastUtils.showLong("未检测到支付宝客户端，请安装后重试!");
						}
						return true;
					} else if (lowerUrl.contains("platformapi/startapp")) {
						// Clearing component and selector stops the URI from naming a target
						// class, so only action, data and the BROWSABLE category pick the app;
						// unlike the other branches there is no local catch, so a parse or launch
						// failure falls to the outer catch and the web view loads the URL.
						Intent intent = Intent.parseUri(orignalUrl, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						intent.setSelector(null);
						mCxt.startActivity(intent);
						return true;
					} else if (lowerUrl.contains("weixin://")) {
						try {
							Uri uri = Uri.parse(orignalUrl);
							Intent intent = new Intent("android.intent.action.VIEW", uri);
							mCxt.startActivity(intent);
						} catch (Exception e) {
							ToastUtils.showLong("无法跳转到微信，请检查您是否安装并启动了微信！");
						}
						return true;
					} else if (lowerUrl.contains("taobao://")) {
						try {
							Uri uri = Uri.parse(orignalUrl);
							Intent intent = new Intent("android.intent.action.VIEW", uri);
							mCxt.startActivity(intent);
						} catch (Exception e) {
							ToastUtils.showLong("无法跳转到淘宝，请检查您是否安装并启动了淘宝！");
						}
						return true;
					} else if (lowerUrl.contains("openapp.jdmoble://")) {
						try {
							Uri uri = Uri.parse(orignalUrl);
							Intent intent = new Intent("android.intent.action.VIEW", uri);
							mCxt.startActivity(intent);
						} catch (Exception e) {
							ToastUtils.showLong("无法跳转到京东，请检查您是否安装并启动了京东！");
						}
						return true;
					} else if (lowerUrl.contains("wx.tenpay.com")) {
						Log.d(TAG, "调用微信支付 。。。。。");
						// 特殊化处理：微信支付请求带上Referer请求头
						Map<String, String> extraHeaders = new HashMap<String, String>();

						if (!TextUtils.isEmpty(mCxt.baseUrl)) {

							extraHeaders.put("Referer", mCxt.baseUrl);
							view.loadUrl(orignalUrl, extraHeaders);

						} else {
							view.loadUrl(orignalUrl);
							return true;
						}
						return true;
					} else {
						try {
							Map<String, String> extraHeaders = new HashMap<String, String>();
							URL u = new URL(orignalUrl);
							baseUrl = u.getHost();
							mCxt.baseUrl = u.getProtocol() + "://" + baseUrl;
							extraHeaders.put("Referer", mCxt.baseUrl);
							view.loadUrl(orignalUrl, extraHeaders);
						} catch (Exception e) {
							view.loadUrl(orignalUrl);
						}
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the activity is gone, the URL is empty or a branch threw; the web view then
		// loads the URL itself, and true is still returned.
		view.loadUrl(url);
		return true;

	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		UCenterWebViewActivity activity = activityRef.get();
		if (activity != null) {
			// Each new page clears any retry layout and restarts the bar from 0.
			activity.retryLayout.setVisibility(View.GONE);
			activity.progressView.setProgress(0);
			activity.progressView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
		try {
			UCenterWebViewActivity activity = activityRef.get();
			if (activity != null) {
				activity.hideWaitDialog();
				activity.progressView.setProgress(100);
				activity.progressView.setVisibility(View.GONE);
				// The first finished page becomes initialUrl if the activity set none; the close
				// button shows only on pages other than it.
				if (null == activity.initialUrl) {
					activity.initialUrl = url;
				}
				if (!activity.initialUrl.equals(url)) {
					activity.titleView.setCloseVisible(true);
				} else {
					activity.titleView.setCloseVisible(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		UCenterWebViewActivity activity = activityRef.get();
		if (activity != null) {
			// 域名解析失败、连接失败、超时
			if (errorCode == -2 || errorCode == -6
					|| errorCode == -8) {
				activity.hideWaitDialog();
				activity.retryLayout.setVisibility(View.VISIBLE);
				activity.retryLayout.setTag(failingUrl);
				activity.progressView.setVisibility(View.GONE);
				// Loading about:blank afterwards replaces the engine's error page behind the retry
				// layout.
				view.loadUrl("about:blank");
			}
		}
	}

	@Override
	public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
	}

}
