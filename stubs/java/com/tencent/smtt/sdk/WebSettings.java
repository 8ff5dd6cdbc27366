/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * the settings of one WebView, set on the platform's WebSettings. The app-cache setters and
 * setPluginState are no-ops: the platform has dropped them.
 */
package com.tencent.smtt.sdk;

public class WebSettings {

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum ZoomDensity { FAR, MEDIUM, CLOSE }

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings platform) {
        this.s = platform;
    }

    public String getUserAgentString() {
        return s.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        s.setUserAgentString(ua);
    }

    public void setJavaScriptEnabled(boolean flag) {
        s.setJavaScriptEnabled(flag);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        s.setBuiltInZoomControls(enabled);
    }

    @SuppressWarnings("deprecation")
    public void setDefaultZoom(ZoomDensity zoom) {
        s.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.valueOf(zoom.name()));
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }

    public void setDefaultTextEncodingName(String encoding) {
        s.setDefaultTextEncodingName(encoding);
    }

    public void setSupportZoom(boolean support) {
        s.setSupportZoom(support);
    }

    public void setDisplayZoomControls(boolean enabled) {
        s.setDisplayZoomControls(enabled);
    }

    public void setDomStorageEnabled(boolean flag) {
        s.setDomStorageEnabled(flag);
    }

    public void setGeolocationEnabled(boolean flag) {
        s.setGeolocationEnabled(flag);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setUseWideViewPort(boolean use) {
        s.setUseWideViewPort(use);
    }

    public void setSupportMultipleWindows(boolean support) {
        s.setSupportMultipleWindows(support);
    }

    public void setTextZoom(int textZoom) {
        s.setTextZoom(textZoom);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        s.setLoadsImagesAutomatically(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        s.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setAllowFileAccess(boolean allow) {
        s.setAllowFileAccess(allow);
    }

    public void setAllowFileAccessFromFileURLs(boolean flag) {
        s.setAllowFileAccessFromFileURLs(flag);
    }

    public void setAppCacheEnabled(boolean flag) {
    }

    public void setAppCacheMaxSize(long appCacheMaxSize) {
    }

    public void setAppCachePath(String appCachePath) {
    }

    public void setDatabaseEnabled(boolean flag) {
        s.setDatabaseEnabled(flag);
    }

    @SuppressWarnings("deprecation")
    public void setDatabasePath(String databasePath) {
        // The system WebView ignores this path and keeps its databases where it chooses, so this
        // call changes nothing here.
        s.setDatabasePath(databasePath);
    }

    @SuppressWarnings("deprecation")
    public void setGeolocationDatabasePath(String databasePath) {
        s.setGeolocationDatabasePath(databasePath);
    }

    public void setPluginState(PluginState state) {
    }

    public void setMixedContentMode(int mode) {
        s.setMixedContentMode(mode);
    }

    public void setBlockNetworkImage(boolean flag) {
        s.setBlockNetworkImage(flag);
    }
}
