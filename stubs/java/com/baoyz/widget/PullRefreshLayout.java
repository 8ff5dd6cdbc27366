/*
 * Replacement for PullRefreshLayout (com.baoyz.pullrefreshlayout, not served by Maven Central),
 * not part of the app: only what the app calls, handing on to the support library's
 * SwipeRefreshLayout (pull down on the one child to refresh).
 */
package com.baoyz.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullRefreshLayout extends SwipeRefreshLayout {

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The original draws several spinner styles; this one always shows the ring. */
    public void setRefreshStyle(int type) {
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
