/*
 * Replacement for Novate's download callback (com.tamic.novate, not served by Maven Central),
 * not part of the app. Every method is called on the main thread.
 */
package com.tamic.novate.download;

import com.tamic.novate.Throwable;

public abstract class DownLoadCallBack {

    public void onStart(String key) {
    }

    /** percent is 0 when the server gives no length. */
    public void onProgress(String key, int progress, long fileSizeDownloaded, long totalSize) {
    }

    public void onCancel() {
    }

    public abstract void onError(Throwable e);

    /** path is the folder, ending in "/"; name the file in it. */
    public abstract void onSucess(String key, String path, String name, long fileSize);
}
