// Stand-in for Zhuge analytics' ZhugeSDK (analytics SDK), not part of the app. Nothing is
// uploaded: events are only logged.
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class ZhugeSDK {
    private static final String TAG = "ZhugeSDK";
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void openDebug() {
    }

    public void openLog() {
    }

    public void setLogLevel(int level) {
    }

    public void openExceptionTrack() {
    }

    public void setUploadURL(String url, String backupUrl) {
    }

    public void initWithParam(Context context, ZhugeParam param) {
    }

    public void identify(Context context, String userId, JSONObject properties) {
    }

    /**
     * This stub writes only the event name to the log and drops the properties, while the real SDK
     * records the event with its properties for upload.
     */
    public void track(Context context, String eventName, JSONObject properties) {
        Log.d(TAG, "track " + eventName);
    }

    public void flush(Context context) {
    }
}
