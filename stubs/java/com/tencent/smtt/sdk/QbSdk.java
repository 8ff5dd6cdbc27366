/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * there is no X5 core to download or load; the system WebView is used, and the init callback
 * says so (core init finished, X5 view not used).
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {

    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Both callbacks run here, on the calling thread and before this method returns, with
        // isX5Core always false; the X5 SDK calls them later, after it has tried to load its core.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** true when the X5 core serves the WebViews, false when the system WebView does. */
        void onViewInitFinished(boolean isX5Core);
    }
}
