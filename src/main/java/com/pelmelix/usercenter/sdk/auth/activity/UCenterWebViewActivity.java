/*
 * Hosts a web page in a WebView and bridges it to native features. The page calls exec through the
 * "UCenter" JavaScript interface, and the WebViewPresenter, built with this activity, answers
 * through the RegisterPageCallback methods (sendResult, loadUrl, closeWindow and the rest), which
 * run JavaScript in the page or finish the activity. Picked images, camera shots, scans and
 * real-person results come back in onActivityResult by request code. They go either to the
 * presenter or to the pending WebView file chooser callbacks. A local broadcast can push a new url
 * into the page, and the back key walks WebView history, checking the shared static urlHistory
 * list, before closing with a result.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.listener.H5PageParamListener;
import com.pelmelix.usercenter.sdk.auth.presenter.WebViewPresenter;
import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UriPathUtils;
import com.pelmelix.usercenter.sdk.auth.view.PhotoSelectPopup;
import com.pelmelix.usercenter.sdk.auth.view.RegisterPageCallback;
import com.pelmelix.usercenter.sdk.auth.view.UCenerProgressView;
import com.pelmelix.usercenter.sdk.auth.view.UCenterTitleView;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * The RegisterPageCallback overrides are the page-facing actions; the static helpers take the
 * activity as an argument so nested helpers can reach package-private members such as openCamera
 * and jsHandler.
 */
public class UCenterWebViewActivity extends UCenterBaseActivity implements View.OnClickListener, RegisterPageCallback {

    /**
     * A scan result is read from the imageFilePathKey extra and passed to
     * pageController.sendFileData.
     */
    public final int requestCodeScan = 9002;
    /**
     * Equals the code openImageChooser uses when a callback name is given, so those picks go to
     * pageController.runAsync rather than to the WebView file callbacks.
     */
    public final int requestCodePickImage = 9005;
    /**
     * The literal 2001 in checkCameraPermission must stay equal to this, or the grant will not
     * reach the camera case in onRequestPermissionsResult.
     */
    public final int requestCodeCameraPermission = 2001;
    public final int requestCodeStoragePermission = 2002;
    /**
     * Used by startRealPersonActivity; a successful result is handed to
     * pageController.onRealPersonResult.
     */
    public final int requestCodeRealPerson = 2003;
    public static String logTag = "UCenter.UCenterWebViewActivity";
    public WebView webView;
    public UCenterTitleView titleView;
    public String url;
    public String title;
    public String baseUrl = "";
    /**
     * Compared with the current url in dispatchKeyEvent to choose between going back and closing
     * the window.
     */
    public String initialUrl;
    public RelativeLayout retryLayout;
    public WebViewPresenter pageController;
    public UCenerProgressView progressView;
    /**
     * Pending file chooser answers for the page; each one is answered once in onActivityResult and
     * then set to null.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    public ValueCallback<Uri> filePathCallback;
    /**
     * Photo popup currently on screen; while it is non-null, the back key dismisses it and reports
     * an error to the page instead of navigating.
     */
    PhotoSelectPopup jsHandler;
    /**
     * File the camera is asked to write into; used as the result when the camera returns no data
     * Uri.
     */
    private String cameraImagePath;
    private UpdateRealPersonReceiver realPersonReceiver;
    /**
     * Ticket from the launching intent, forwarded to child pages, the real-person activity, the H5
     * listener and the close result.
     */
    private String pageTicket;

    // 打开图片选择；有回调名时结果交给页面控制器处理
    static void openImageChooser(UCenterWebViewActivity activity, String callbackName) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        // Without a callback name the result code is 9004 and feeds the WebView file callbacks;
        // with one it is 9005 and the picked path goes to the presenter.
        int requestCode = 9004;
        if (!TextUtils.isEmpty(callbackName)) {
            requestCode = 9005;
            intent.putExtra("return-data", true);
        }
        activity.startActivityForResult(Intent.createChooser(intent, "图片选择"), requestCode);
    }

    /**
     * Clears the popup reference so the back key stops treating a popup as open; always returns
     * null.
     */
    static PhotoSelectPopup clearPhotoPopup(UCenterWebViewActivity activity) {
        activity.jsHandler = null;
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LogUtils.error(logTag, "onCreate");
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_usercenter_webviewx);
        pageController = new WebViewPresenter(this);
        IntentFilter realPersonfilter = new IntentFilter();
        realPersonfilter.addAction("com.pelmelix.usercenter.sdk.auth.action.REAL_PERSON_FINSH_ACTION");
        realPersonReceiver = new UpdateRealPersonReceiver();
        // Registered here and unregistered in onDestroy; the real-person flow's finish broadcast
        // makes the receiver load the url it carries.
        LocalBroadcastManager.getInstance(this).registerReceiver(realPersonReceiver, realPersonfilter);
        webView = (WebView) findViewById(R.id.wv_user_center_webview);
        titleView = (UCenterTitleView) findViewById(R.id.utv_user_center_webview_title);
        progressView = (UCenerProgressView) findViewById(R.id.pv_user_center_progress);
        retryLayout = (RelativeLayout) findViewById(R.id.rl_user_center_retry);
        WebSettings webSettings = webView.getSettings();
        String mCurrentUA = webSettings.getUserAgentString();
        // Appends ";UCenter/" and the app version to the default user agent, so the page and
        // server can see the host app version.
        webSettings.setUserAgentString(mCurrentUA + ";UCenter/" + DeviceUtils.getAppVersion(getApplicationContext()));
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
        // getDir with mode 0 creates app-private directories for the cache, database and
        // geolocation stores.
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setBlockNetworkImage(false);
        // Exposes the three @JavascriptInterface methods of this activity to page script as
        // window.UCenter.
        webView.addJavascriptInterface(this, "UCenter");
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Drops interfaces that some system WebViews add on their own, leaving UCenter as the
            // page's bridge.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        retryLayout.setOnClickListener(this);
        titleView.setListener(new WebViewTitleListener(this));
        webView.setWebChromeClient(new UCenterWebChromeClient(this));
        webView.setDownloadListener(new WebViewDownloadListener(this));
        webView.setWebViewClient(new UCenterWebViewClient(this));
        Intent intent = getIntent();
        url = intent.getStringExtra(SdkConstants.urlKey);
        LogUtils.error(logTag, "loadUrl:" + url);
        title = intent.getStringExtra(SdkConstants.titleKey);
        pageTicket = intent.getStringExtra(SdkConstants.pageTicketKey);
        LogUtils.error(logTag, "mPageTicket:" + pageTicket);
        titleView.setTitle(title);
        // The retry view keeps the start url, so onClick reloads that url and not whatever page
        // failed later.
        retryLayout.setTag(url);
        try {
            URL u1 = new URL(url);
            String host = u1.getHost();
            baseUrl = u1.getProtocol() + "://" + host;
            //第一次加载默认清空历史
            UCenterWebViewClient.urlHistory.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.error(logTag, "load url:" + url);
        webView.loadUrl(url);
        // The spinner stays up during the first load until something calls dismissWaitDialog or
        // hideWaitDialog.
        showWaitDialog("");
    }

    @Override
    public final void sendToPage(String jsonStr) {
        try {
            H5PageParamListener onH5PageParamListener = UserCenterSDK.getInstance().getOnH5PageParamListener();
            if (onH5PageParamListener != null) {
                onH5PageParamListener.onH5PageResult(pageTicket, jsonStr);
            } else {
                Intent intent = new Intent();
                intent.putExtra(SdkConstants.jsonStrKey, jsonStr);
                setResult(Activity.RESULT_OK, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void loadUrl(String msg) {
        webView.loadUrl(msg);
    }

    @Override
    public final String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Retry shows the spinner again and reloads the start url kept in the view tag.
        if (i == R.id.rl_user_center_retry) {
            showWaitDialog("");
            webView.loadUrl((String) retryLayout.getTag());
        }
    }


    @Override
    public final void openNewUrl(String msg) {
        Intent intent = new Intent();
        intent.putExtra(SdkConstants.pageTicketKey, pageTicket);
        intent.putExtra(SdkConstants.urlKey, msg);
        intent.setClass(this, UCenterWebViewActivity.class);
        startActivity(intent);
    }

    @Override
    public final void showWaitDialog() {
        setLoading2(true);
    }


    @Override
    public final void hideWaitDialog() {
        setLoading2(false);
    }

    @Override
    public final void setTitleHidden(boolean isShow) {
        titleView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void startRealPersonActivity(String msg) {
        LogUtils.error(logTag, "startRealPersonActivity mPageTicket:" + pageTicket);
        Intent intent = new Intent();
        intent.setClass(this, UCenterRealPersonActivity.class);
        intent.putExtra(SdkConstants.pageTicketKey, pageTicket);
        intent.putExtra(SdkConstants.statusKey, msg);
        intent.putExtra(SdkConstants.typeKey, SdkConstants.h5Tag);
        // Started for a result; onActivityResult hands its urlKey and statusKey extras to the
        // presenter.
        startActivityForResult(intent, requestCodeRealPerson);
    }

    @Override
    public final void closeWindow(String jsonStr) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(jsonStr)) {
            intent.putExtra(SdkConstants.jsonStrKey, jsonStr);
        }
        if (!TextUtils.isEmpty(pageTicket)) {
            intent.putExtra(SdkConstants.pageTicketKey, pageTicket);
        }
        setResult(Activity.RESULT_OK, intent);
        ActivityStack.getInstance().finishActivity(UCenterWebViewActivity.this);
    }

    @Override
    public final void sendResult(String callback, String value) {
        setLoading2(false);
        if (!TextUtils.isEmpty(callback)) {
            LogUtils.error(logTag, "callBackH5 ：" + value);
            String stem = "window.h5_native.nativeCallback('" + callback + "'," + value + ")";
            webView.loadUrl("javascript:" + stem);
        }
    }


    @Override
    public final void showPhotoSelectPopup(String msg) {
        // Kept in jsHandler so the back key can dismiss it.
        jsHandler = new PhotoSelectPopup(UCenterWebViewActivity.this, msg, new WebViewChooserCallback(this, msg));
        jsHandler.show();
    }

    /**
     * Makes sure the image cache directory exists, names the photo with the current millisecond
     * time, and asks the camera to write there; the result arrives with code 9003.
     */
    void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String externalCacheDir = UserCenterConfig.app.getExternalCacheDir() + SdkConstants.imageCacheDir;
        File file = new File(externalCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        cameraImagePath = externalCacheDir + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(cameraImagePath);
        Uri uri;
        if (Build.VERSION.SDK_INT > 23) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 9003);
    }


    @JavascriptInterface
    public String getMobileInfo() {
        return DeviceUtils.getMobileInfo();
    }

    @JavascriptInterface
    public void getDocumentTitle(String params) {
        final String stem = "window.daka.getTitle(document.title)";
        // Bridge calls do not run on the UI thread, so the WebView call is posted to it. The page
        // gets the title through window.daka.getTitle; params is not read.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + stem);
            }
        });
    }

    @JavascriptInterface
    public String exec(String action, String callback, String jsonStr) {
        LogUtils.error(logTag, "exec action：" + action + "  jsonStr:" + jsonStr);
        pageController.execAction(action, callback, jsonStr);
        return "";
    }


    /**
     * Single switch for the shared wait dialog; true shows it, false dismisses it.
     */
    private void setLoading2(boolean isShow) {
        if (isShow) {
            showWaitDialog("");
        } else {
            dismissWaitDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            if (requestCode == requestCodeScan && intent != null && resultCode == RESULT_OK) {
                showWaitDialog("");
                String result = intent.getStringExtra(SdkConstants.imageFilePathKey);
                pageController.sendFileData(result);
            } else if (requestCode == requestCodePickImage && intent != null && resultCode == RESULT_OK) {
                String dataPath = UriPathUtils.getPathFromUri(this, intent.getData());
                LogUtils.debug(logTag, "onActivityResult select Path:" + dataPath);
                pageController.runAsync(dataPath);
            } else if (requestCode == requestCodeScan || requestCode == requestCodePickImage) {
                pageController.sendError();
            } else if (requestCode == requestCodeRealPerson && intent != null && resultCode == RESULT_OK) {
                String url = intent.getStringExtra(SdkConstants.urlKey);
                String status = intent.getStringExtra(SdkConstants.statusKey);
                pageController.onRealPersonResult(url, status);
            } else {
                setLoading2(false);
                if (filePathCallback != null || filePathCallbacks != null) {
                    // Any non-OK result answers the pending callbacks with null; a chooser
                    // callback left unanswered keeps the page from opening another chooser.
                    if (resultCode != RESULT_OK) {
                        if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(null);
                            filePathCallbacks = null;
                        }

                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    } else if (requestCode == 9003) {
                        // The camera may or may not return a data Uri; without one, the file
                        // written to cameraImagePath is used if it exists, otherwise null is
                        // delivered.
                        Uri result = null;
                        if (intent != null && intent.getData() != null) {
                            result = intent.getData();
                        }
                        if (result == null && DeviceUtils.isFileExists(cameraImagePath)) {
                            result = Uri.fromFile(new File(cameraImagePath));
                        }
                        if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(new Uri[]{result});
                            filePathCallbacks = null;
                        } else if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(result);
                            filePathCallback = null;
                        }
                    } else if (requestCode == 9004) {
                        Uri result = null;
                        if (intent != null)
                            result = intent.getData();
                        // The array-based callback goes through setFileChooserResult, which can
                        // return several Uris; the single callback gets just the data Uri.
                        if (filePathCallbacks != null) {
                            setFileChooserResult(intent);
                        } else if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(result);
                            filePathCallback = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            setLoading2(false);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setFileChooserResult(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        filePathCallbacks.onReceiveValue(results);
        filePathCallbacks = null;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            try {
                setLoading2(false);
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception ignored) {

            }
            try {
                if (realPersonReceiver != null) {
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(realPersonReceiver);
                    realPersonReceiver = null;
                }
            } catch (Exception ignored) {

            }
            pageController.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case requestCodeCameraPermission:
                // A granted camera permission moves on to storage; if storage is missing it is
                // requested with 2002, otherwise the camera opens at once.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int writeExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    //如果有相机权限则判断是否有SD卡读取权限
                    if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
                        //判断是否需要 向用户解释，为什么要申请该权限
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            ToastUtils.showLong("用户曾拒绝打开相机权限");
                        }
                        //请求SD卡写入权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeStoragePermission);
                    } else {
                        openCamera();
                    }
                } else {
                    ToastUtils.showLong("权限被拒绝,app将无法正常使用");
                }
                break;
            case requestCodeStoragePermission:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The camera opens only after both permissions are granted.
                    openCamera();
                } else {
                    Toast.makeText(this, "权限被拒绝,app将无法正常使用", Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                //判断触发消息是否为按下操作
                if (jsHandler != null) {
                    jsHandler.dismiss();
                    jsHandler = null;
                    pageController.sendError();
                } else {
                    try {
                        if (webView.canGoBack() && !initialUrl.equals(webView.getUrl())) {
                            //特殊处理判断返回键逻辑
                            if (UCenterWebViewClient.urlHistory.size() > 0) {
                                // When the last recorded url contains initialUrl, going back also
                                // pops that entry, but the list is never emptied below one entry.
                                if (UCenterWebViewClient.urlHistory.get(UCenterWebViewClient.urlHistory.size() - 1).contains(initialUrl)) {
                                    webView.goBack();
                                    if (UCenterWebViewClient.urlHistory.size() - 1 > 0) {
                                        UCenterWebViewClient.urlHistory.remove(UCenterWebViewClient.urlHistory.size() - 1);
                                    }
                                } else {
                                    webView.goBack();
                                }
                            } else {
                                webView.goBack();
                            }
                        } else {
                            closeWindow(null);
                        }
                    } catch (Exception e) {
                        // Any exception here is printed and the key is still consumed.
                        e.printStackTrace();
                    }
                }
                return true;
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // 检查相机权限，已授权时直接打开相机
    static void checkCameraPermission(UCenterWebViewActivity activity) {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                    ToastUtils.showLong("用户曾拒绝打开相机权限");
                }
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2001);
            }
        } else {
            activity.openCamera();
        }
    }

    /**
     * Holds the activity weakly so a running download callback does not keep a destroyed activity
     * in memory.
     */
    private static final class WebViewDownloadListener implements DownloadListener {

        WeakReference<UCenterWebViewActivity> activityRef;

        public WebViewDownloadListener(UCenterWebViewActivity activity) {
            this.activityRef = new WeakReference<UCenterWebViewActivity>(activity);
        }

        @Override
        public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in-app: the spinner and retry view are cleared and the url
            // is handed to any app that can view it; if none can, the failure is ignored.
            UCenterWebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.dismissWaitDialog();
                activity.retryLayout.setVisibility(View.GONE);
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * Inner class so it can reach webView directly.
     */
    public class UpdateRealPersonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String url = intent.getStringExtra(SdkConstants.urlKey);
                    // Loads the broadcast url only when it is non-empty and differs from the
                    // current page, so the same page is not reloaded.
                    if (webView != null && !TextUtils.isEmpty(url) && !url.equals(webView.getUrl())) {
                        LogUtils.error(logTag, "UpdateRealPersonReceiver loadUrl:" + url);
                        webView.loadUrl(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
