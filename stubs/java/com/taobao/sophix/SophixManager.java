/*
 * Plain stand-in for Aliyun's Sophix hot-fix SDK (com.aliyun.ams:alicloud-android-hotfix, not served);
 * not part of the app. Only the call the app makes: killProcessSafely(), which ends the app's
 * process as the SDK does.
 */
package com.taobao.sophix;

public final class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** Ends the app's process once its activities are closed. */
    public void killProcessSafely() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
