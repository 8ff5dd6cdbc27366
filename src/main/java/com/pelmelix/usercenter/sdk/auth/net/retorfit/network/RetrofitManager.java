/*
 * Process-wide registry of in-flight HttpRequest objects keyed by tag, used to cancel them one at
 * a time or by endpoint prefix. HttpRequest registers each request after enqueuing it.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit.network;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;

public class RetrofitManager {

    private static volatile RetrofitManager instance;

    private RetrofitManager() {

    }

    /**
     * Double-checked locking on the volatile instance creates the singleton once.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private static volatile boolean initialized = false;

    /**
     * Maps tag to request; an entry stays until unregister or cancelByPrefix removes it.
     */
    private ConcurrentHashMap<String, HttpRequest> requests = new ConcurrentHashMap<>();

    protected final <T> void register(HttpRequest request, String tag) {
        requests.put(tag, request);

        LogUtils.error("RetrofitManager", "当前的map个数 == " + String.valueOf(requests.size()));
    }

    /**
     * Matches only tags whose part before the last 32 characters equals prefix exactly: prefix
     * "login" cancels "login"+UUID but not "login2"+UUID or "user/login"+UUID.
     */
    public final void cancelByPrefix(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        // Keys are collected first and removed in a second pass, which keeps the walk over the key
        // set separate from the removals.
        ArrayList tobeRemoves = new ArrayList();
        Iterator iterator = requests.keySet().iterator();

        String key;
        // tag 由前缀加 32 位 UUID 组成
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            if (key.length() > 32 && prefix.equals(key.substring(0, key.length() - 32))) {
                tobeRemoves.add(key);
            }
        }

        iterator = tobeRemoves.iterator();

        while (iterator.hasNext()) {
            key = (String) iterator.next();
            HttpRequest removeRequest = requests.get(key);
            if (removeRequest != null) {
                removeRequest.cancel();
            }
            requests.remove(key);
        }

    }

    /**
     * Removes the tag and cancels its request; an unknown tag only logs.
     */
    protected final void unregister(String paramString) {
        HttpRequest remove = requests.remove(paramString);
        if (remove != null) {
            remove.cancel();
        }

        LogUtils.error("RetrofitManager", "当前的map个数 == " + requests.size());
    }

}
