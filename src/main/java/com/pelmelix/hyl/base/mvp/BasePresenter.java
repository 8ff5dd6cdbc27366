/*
 * Base class for presenters. A presenter attaches a view, reads it back through getView while
 * attached and drops it on dettachView, and subclasses override the empty lifecycle hooks they
 * need.
 */
package com.pelmelix.hyl.base.mvp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * MVP presenter 基类: holds its view weakly between attachView and dettachView, so a presenter
 * never keeps a finished Activity or Fragment alive. The lifecycle hooks are empty defaults.
 */
public abstract class BasePresenter<V> implements IPresenterLifeCycle {

    /**
     * Null before attachView and after dettachView. Even when it is non-null, get() can return
     * null once the view has been garbage collected.
     */
    protected Reference<V> mViewRef;

    public void attachView(V view) {
        // Each call replaces the old reference, so attaching a second view drops the first without
        // notice.
        mViewRef = new WeakReference<V>(view);
    }

    /**
     * After this, getView returns null.
     */
    public void dettachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        // Callers must check for null, which comes back when the view was never attached, was
        // detached, or has been collected.
        return mViewRef == null ? null : mViewRef.get();
    }

    @Override
    public void onMvpCreate() {
    }

    @Override
    public void onMvpStart() {
    }

    @Override
    public void onMvpResume() {
    }

    @Override
    public void onMvpPause() {
    }

    @Override
    public void onMvpStop() {
    }

    @Override
    public void onMvpDestroy() {
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onDestroyView() {
    }
}
