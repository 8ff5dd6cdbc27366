/*
 * Replacement for Novate's BaseSubscriber (com.tamic.novate, not served by Maven Central), not
 * part of the app: an RxJava 1 Subscriber whose errors arrive wrapped as com.tamic.novate.Throwable.
 */
package com.tamic.novate;

import android.content.Context;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public final void onError(java.lang.Throwable e) {
        onError(e instanceof Throwable ? (Throwable) e : new Throwable(e));
    }

    public abstract void onError(Throwable e);

    @Override
    public void onCompleted() {
    }
}
