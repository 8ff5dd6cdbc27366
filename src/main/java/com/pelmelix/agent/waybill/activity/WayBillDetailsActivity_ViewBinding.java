/*
 * Fills WayBillDetailsActivity's five bound view fields from the layout and connects taps on the
 * free-car button to freeCarClick through a debounced listener. unbind nulls those fields,
 * detaches the listener and drops the target, and it throws if called a second time.
 */
package com.pelmelix.agent.waybill.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.waybill.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class WayBillDetailsActivity_ViewBinding<T extends WayBillDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Same view as target.freeCarText; kept here so unbind can still reach it after that field is
     * nulled.
     */
    private View freeCarClickView;

    public WayBillDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        // Bound only as a field; the activity attaches its click listener later, in initBottomBtn.
        target.assignBtn = Utils.findRequiredViewAsType(source, R.id.btn_assgin, "field 'assignBtn'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLayout'", LinearLayout.class);
        View view;
        // One lookup serves both the freeCarText field and the freeCarClick listener.
        view = Utils.findRequiredView(source, R.id.btn_free_car, "field 'freeCarText' and method 'freeCarClick'");
        target.freeCarText = Utils.castView(view, R.id.btn_free_car, "field 'freeCarText'", TextView.class);
        freeCarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.freeCarClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleView = null;
        target.listView = null;
        target.assignBtn = null;
        target.bottomLayout = null;
        target.freeCarText = null;

        // Uses the binding's own reference because target.freeCarText was nulled just above.
        freeCarClickView.setOnClickListener(null);
        freeCarClickView = null;

        this.target = null;
    }
}
