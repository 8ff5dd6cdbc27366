/*
 * Replacement for Novate's RxApiManager (com.tamic.novate, not served by Maven Central), not part
 * of the app: running requests kept by key so they can be cancelled. Several requests may share a
 * key; cancel(key) stops all of them.
 */
package com.tamic.novate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rx.Subscription;

public final class RxApiManager {

    private static final RxApiManager INSTANCE = new RxApiManager();

    private final Map<Object, Set<Subscription>> subscriptions = new HashMap<>();

    private RxApiManager() {
    }

    public static RxApiManager get() {
        return INSTANCE;
    }

    /** Keeps the subscription under key (finished ones under that key are forgotten). */
    public synchronized void add(Object key, Subscription subscription) {
        Set<Subscription> set = subscriptions.get(key);
        if (set == null) {
            set = new HashSet<>();
            subscriptions.put(key, set);
        }
        for (Iterator<Subscription> it = set.iterator(); it.hasNext(); ) {
            if (it.next().isUnsubscribed()) {
                it.remove();
            }
        }
        set.add(subscription);
    }

    public synchronized void cancel(Object key) {
        Set<Subscription> set = subscriptions.remove(key);
        if (set != null) {
            for (Subscription s : set) {
                s.unsubscribe();
            }
        }
    }

    public synchronized void cancelAll() {
        for (Object key : new HashSet<>(subscriptions.keySet())) {
            cancel(key);
        }
    }
}
