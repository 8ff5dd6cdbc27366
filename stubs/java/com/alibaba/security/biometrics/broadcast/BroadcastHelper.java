/*
 * Replacement for BroadcastHelper of Alibaba's face-liveness SDK (not part of the app): in-process
 * broadcasts between the liveness screen and its processor, handed on to the support library's
 * LocalBroadcastManager.
 */
package com.alibaba.security.biometrics.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastHelper {

    private final LocalBroadcastManager manager;

    private BroadcastHelper(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static BroadcastHelper getInstance(Context context) {
        return new BroadcastHelper(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    /** True when a registered receiver took the intent. */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
