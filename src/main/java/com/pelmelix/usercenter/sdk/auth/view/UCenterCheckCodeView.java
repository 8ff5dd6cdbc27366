/*
 * Hosts a verification page in a fixed-size Tencent SDK WebView, centred on a tinted background,
 * and lets the page call into Java through a JavaScript object named UCenter. init configures the
 * WebView and the layout, and loadUrl loads the page. The page's exec calls are decoded and handed
 * to a runnable on the main thread. dismissView hides the page, and destroyWebView tears the
 * WebView down. destroyWebView sets webView to null, so loadUrl and dismissView must not be called
 * after it.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

@SuppressLint("AppCompatCustomView")
public class UCenterCheckCodeView extends RelativeLayout implements View.OnClickListener
{
	private WebView        webView;
	/**
	 * Package-private, so other classes in this package can read it; destroyWebView sets it to
	 * null.
	 */
	CheckCodeResultListener resultListener;
	View              webViewBg;

	public UCenterCheckCodeView(Context context)
	{
		super(context);
		init(context);
	}

	public UCenterCheckCodeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public UCenterCheckCodeView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context)
	{
		this.setBackgroundColor(this.getResources().getColor(R.color.user_center_check_view_background));

		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.view_usercenter_check_slider, null);
		webView = (WebView) contentView.findViewById(R.id.wv_user_center_check_slider_webview);
		webViewBg = contentView.findViewById(R.id.view_user_center_webview_bg);
		DeviceUtils.prepare();
		WebSettings webSettings = webView.getSettings();

		// The page sees the default user agent followed by ;UCenter/ and the app version.
		String ua = webSettings.getUserAgentString();
		ua = ua + ";UCenter/" + DeviceUtils.getAppVersion(getContext());
		webSettings.setUserAgentString(ua);

		webSettings.setAllowFileAccess(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportMultipleWindows(false);

		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);

		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setAppCachePath(getContext().getDir("appcache", 0).getPath());
		webSettings.setDatabasePath(getContext().getDir("databases", 0).getPath());
		webSettings.setGeolocationDatabasePath(getContext().getDir("geolocation", 0).getPath());

		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		webSettings.setAllowFileAccessFromFileURLs(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 2: compatibility mode, passive mixed content only
			webSettings.setMixedContentMode(2);
		}

		webSettings.setBlockNetworkImage(false);
		// Exposes this view's @JavascriptInterface methods, here exec, to page scripts as
		// window.UCenter.
		webView.addJavascriptInterface(this, "UCenter");

		CookieSyncManager.createInstance(getContext());
		CookieSyncManager.getInstance().sync();

		// Remove JavaScript interfaces that the system may inject by default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}
		contentView.findViewById(R.id.rl_user_center_check_slider_retry).setOnClickListener(this);
		// The panel is 84% of the screen width, with height equal to that width divided by 1.05,
		// both truncated to int. On a 1080 px wide screen that gives 907 by 863.
		int screenWidth = (int) (DeviceUtils.getScreenWidth(getContext()) * 0.84);
		int height = (int) (screenWidth / 1.05);
		LayoutParams layoutParams = new LayoutParams(screenWidth, height);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentView.setLayoutParams(layoutParams);
		this.addView(contentView, layoutParams);
		// Page load events go to CheckCodeWebViewClient, which receives this view.
		webView.setWebViewClient(new CheckCodeWebViewClient(this));
	}

	public final void loadUrl(String url)
	{
		webView.loadUrl(url);
	}

	public void setResutListener(CheckCodeResultListener listener)
	{
		this.resultListener = listener;
	}

	@Override
	public void onClick(View v)
	{
	}

	/**
	 * Clears the listener, stops loading, disables JavaScript and destroys the WebView; any
	 * exception is printed and swallowed.
	 */
	public final void destroyWebView()
	{
		try
		{
			resultListener = null;
			DeviceUtils.prepare();
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);

			webView.clearHistory();
			webView.clearView();
			webView.removeAllViews();

			webView.destroy();
			webView = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * May be called off the UI thread, so the work is posted to the main looper, and the page gets
	 * an empty string back at once, before the runnable runs. resJson is Base64 text decoded with
	 * the platform default charset. Null or empty input passes an empty reqJson, and malformed
	 * Base64 makes Base64.decode throw IllegalArgumentException.
	 */
	@JavascriptInterface
	public String exec(String module, String method, String resJson)
	{
		LogUtils.error("UCenterCheckCodeView", "exec ：" + resJson);
		String reqJson = "";
		if (!TextUtils.isEmpty(resJson)) {
			final byte[] jsonObjectBytes = Base64.decode(resJson, Base64.DEFAULT);
			reqJson = new String(jsonObjectBytes);
			LogUtils.error("UCenterCheckCodeView", "要解析的json字段 ===" + reqJson);
		}
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new BlockValidateRunnable(this, module, reqJson));
		return "";
	}

	/**
	 * Blanks the page and hides this view while showing the background placeholder. The WebView
	 * stays alive, so loadUrl can show a page again.
	 */
	public final void dismissView()
	{
		webView.loadUrl("about:blank");

		DeviceUtils.prepare();
		this.setVisibility(GONE);
		webViewBg.setVisibility(VISIBLE);
	}

	public interface CheckCodeResultListener
	{
		void onResult(String value);
	}
}
