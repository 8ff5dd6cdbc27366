/*
 * Launches an authentication activity and turns the results it broadcasts into calls on the
 * caller's AuthCallback. startAuthActivity registers a receiver for this instance's own action and
 * parks the AuthContext in a static map keyed by the activity class name. It then starts that
 * activity, passing the action as K_PROCESSOR_NAME. The activity removes the context from the map
 * in onCreate and later broadcasts a result Bundle on that action. AuthBroadCastReceiver decodes
 * that Bundle by callback type.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.AuthProcessor;
import com.alibaba.security.biometrics.broadcast.BroadcastHelper;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Processor的父类，每个Processor子类应该对应AndroidManifest中的一个Activity
 */
public class AuthActivityProcessor extends AuthProcessor {

    /**
     * Shared by every processor instance and created lazily by putAuthContext. It holds one entry
     * per activity class, so a second launch of the same class before onCreate replaces the first
     * context.
     */
    protected static ConcurrentHashMap<String, AuthContext> contextMap;

    protected AuthBroadCastReceiver receiver;
    /**
     * Class name plus creation time, so each processor instance listens on its own action.
     */
    protected String                receiverAction = getClass()
            .getName() + "." + System.currentTimeMillis();
    protected String                activityName;

    /**
     * Returns null when the map was never created or holds no entry for the key; a found entry is
     * removed.
     */
    public static AuthContext removeAuthContext(String key) {
        AuthContext ctx = null;
        if (contextMap != null) {
            ctx = contextMap.remove(key);
            LogUtil.d("removeAuthContext return remove,ctx=" + ctx);
        } else {
            LogUtil.d("removeAuthContext authContextMap is null");
        }
        return ctx;
    }

    public static void putAuthContext(String key, AuthContext ctx) {
        LogUtil.d("putAuthContext key=" + key);
        if (contextMap == null) {
            contextMap = new ConcurrentHashMap<String, AuthContext>();
        }
        contextMap.put(key, ctx);
    }

    /**
     * The receiver is registered once per processor instance and reused across launches.
     * activityName must be set before this call, since it names both the activity to start and the
     * map key the activity looks up. FLAG_ACTIVITY_NEW_TASK lets the start work from a
     * non-activity context.
     */
    @Override
    protected boolean startAuthActivity(AuthContext ctx) {
        if (receiver == null) {
            receiver = new AuthBroadCastReceiver();
            IntentFilter pFilter = new IntentFilter(receiverAction);
            BroadcastHelper
                    .getInstance(ctx.getContext().getApplicationContext())
                    .registerReceiver(receiver, pFilter);
        }
        ctx.setActualProcessor(this);
        Intent intent = new Intent();
        intent.setClassName(ctx.getContext(), activityName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("K_PROCESSOR_NAME", receiverAction);
        putAuthContext(activityName, ctx);
        getContext().startActivity(intent);
        return true;
    }

    public class AuthBroadCastReceiver extends BroadcastReceiver {
        @Override
        protected void finalize() throws Throwable {
            // Unregisters the receiver when it is garbage-collected, if the processor's context is
            // still available.
            if (authContext != null && authContext.getContext() != null) {
                BroadcastHelper
                        .getInstance(authContext
                                .getContext().getApplicationContext())
                        .unregisterReceiver(AuthBroadCastReceiver.this);
            }
            super.finalize();
        }

        /**
         * Ignores broadcasts when no callback is set or the intent has no result Bundle. A missing
         * K_CALLBACK_TYPE counts as 1, success. Type 2 passes K_CALLBACK_ERRORCODE (default -1) to
         * onError, type 3 passes K_CALLBACK_MESSAGE to onMessage, and any other type is dropped.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            AuthContext.AuthCallback cb = authContext.getAuthCallback();
            int type = -1;
            if (cb == null) {
                return;
            }
            if (!intent.hasExtra("K_CALLBACK_RESULTDATA")) {
                return;
            }
            Bundle resultData = intent.getBundleExtra("K_CALLBACK_RESULTDATA");
            type = resultData.getInt("K_CALLBACK_TYPE", 1);
            switch (type) {
                case 1:
                    authContext.getAuthCallback().onSuccess(getContext(), resultData);
                    break;
                case 2:
                    int errcode = -1;
                    if (resultData != null) {
                        errcode = resultData.getInt("K_CALLBACK_ERRORCODE", -1);
                    }
                    authContext.getAuthCallback().onError(getContext(), errcode, resultData);
                    break;
                case 3:
                    String s = null;
                    if (resultData != null) {
                        s = resultData.getString("K_CALLBACK_MESSAGE", null);
                    }
                    authContext.getAuthCallback().onMessage(getContext(), s, resultData);
                    break;
            }
        }
    }
}
