/*
 * Passes X5 web view page events on to UCenterWebViewActivity: titles feed the title bar, progress
 * drives the progress bar, error titles on older Android raise the retry layout, and file-chooser
 * requests are parked on the activity before the photo popup opens. The activity is held weakly,
 * so each callback first fetches it and does nothing, or denies location access, once it has been
 * collected. Storage quota requests are granted at double the requested size.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.view.DialogHelper;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

public final class UCenterWebChromeClient extends WebChromeClient {

	private static String TAG = "UCenter.UCenterWebChromeClient";

	/**
	 * Weak so a client that outlives the activity does not keep it in memory; get() then returns
	 * null.
	 */
	WeakReference<UCenterWebViewActivity> activityRef;

	public UCenterWebChromeClient(UCenterWebViewActivity activity) {
		super();
		activityRef = new WeakReference<UCenterWebViewActivity>(activity);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {

		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
		UCenterWebViewActivity activity = activityRef.get();
		if (activity == null) {
			callback.invoke(origin, false, false);
		} else {
			Resources res = activity.getResources();
			// The user's answer is passed on with retain false, so the choice is not remembered
			// for later requests from the same origin.
			DialogHelper.showDialogCenter(activity, "位置信息", origin + " 请求获取您的位置信息",
					res.getString(R.string.user_center_confirm),
					res.getString(R.string.user_center_cancel),
					new DialogHelper.ResultCallback2() {
						@Override
						public void onResult(boolean isOk) {
							callback.invoke(origin, isOk, false);
						}
					}, null);
		}
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public final void onGeolocationPermissionsHidePrompt() {
		super.onGeolocationPermissionsHidePrompt();
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		// 接收到网页Title后的回调，可以在此处判断网页是否显示出错界面

		super.onReceivedTitle(view, title);
		UCenterWebViewActivity activity = activityRef.get();
		if (activity != null) {
			// Only titles that look like real page names reach the title bar; for example "404 Not
			// Found" or "about:blank" is skipped and the previous title stays.
			if (!TextUtils.isEmpty(title) && !title.toLowerCase().contains("error") && !title.toLowerCase().contains("about:blank")
					&& !title.contains("500") && !title.contains("404") && !title.contains("502")
					&& !title.contains("not available") && !title.contains("usercenter-portal.example")) {
				activity.titleView.setTitle(title);
			}
			// Below API 23 an error-looking title is treated as a failed page, so the retry layout
			// is shown with the current URL as its tag and the page is swapped for about:blank.
			if (Build.VERSION.SDK_INT < 23 && (title.contains("404") || title.contains("500") || title.toLowerCase().contains("error"))) {
				activity.hideWaitDialog();
				activity.retryLayout.setVisibility(View.VISIBLE);
				activity.retryLayout.setTag(view.getUrl());
				activity.progressView.setVisibility(View.GONE);
				view.loadUrl("about:blank");
			}
		}
	}

	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// Example: an estimated size of 5 MB is granted a 10 MB quota.
		quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
	}

	@Override
	public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {

		quotaUpdater.updateQuota(requiredStorage * 2);
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {

		// 网页加载进度变化时的回调
		super.onProgressChanged(view, newProgress);

		UCenterWebViewActivity activity = activityRef.get();
		if (activity != null) {
			LogUtils.error(TAG, "加载进度...." + newProgress);

			// At 100 the bar is hidden rather than filled; every other value just moves it.
			if (newProgress == 100) {
				LogUtils.error(TAG, "onProgressChanged 100:" + view.getUrl());
				activity.progressView.setVisibility(View.GONE);
			} else {
				activity.progressView.setProgress(newProgress);
			}
		}
	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
		Log.i("test", "openFileChooser 3");
		UCenterWebViewActivity activity = activityRef.get();
		if (activity != null) {
			// Stored for WebViewChooserCallback, which answers it with null if the user cancels
			// the popup.
			activity.filePathCallback = uploadFile;
			activity.showPhotoSelectPopup(null);
		}
	}

	@Override
	public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
		UCenterWebViewActivity activity = activityRef.get();
		if (activity != null) {
			// The multi-file callback goes in a separate field from the single-Uri one, so each
			// chooser variant is answered through its own type.
			activity.filePathCallbacks = filePathCallback;
			activity.showPhotoSelectPopup(null);
		}
		return true;
	}

}
