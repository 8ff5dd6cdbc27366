/*
 * Wires the views of the AgentWorkingActivity layout into the activity's fields and sends taps on
 * the car-head image, the recepit image and the submit button to clickCarHead, clickRecepit and
 * clickSubmit. The constructor looks up each view by id under the source view and throws if one is
 * missing or has the wrong type. unbind later nulls those fields and detaches the three listeners,
 * and it may succeed only once per binding.
 */
package com.pelmelix.agent.waybill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.waybill.R;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

public class AgentWorkingActivity_ViewBinding<T extends AgentWorkingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners; each is the same view object stored in
     * carHeadImage, recepitImage or submitBtn.
     */
    private View carHeadClickView;
    private View recepitClickView;
    private View submitClickView;

    public AgentWorkingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.beginTimeEdit = Utils.findRequiredViewAsType(source, R.id.et_begin_time, "field 'beginTimeEdit'", PelmelixEditText.class);
        target.endTimeEdit = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'endTimeEdit'", PelmelixEditText.class);
        target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEdit'", PelmelixEditText.class);
        View view;
        // A view that both fills a field and takes a click is looked up once and then cast, so the
        // field and the listener share one instance; the message names both in case the lookup
        // fails.
        view = Utils.findRequiredView(source, R.id.iv_car_head, "field 'carHeadImage' and method 'clickCarHead'");
        target.carHeadImage = Utils.castView(view, R.id.iv_car_head, "field 'carHeadImage'", ImageView.class);
        carHeadClickView = view;
        // The debouncing listener ignores a repeat tap that arrives before the main thread has
        // handled the first, so a quick double tap calls clickCarHead once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCarHead();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_recepit, "field 'recepitImage' and method 'clickRecepit'");
        target.recepitImage = Utils.castView(view, R.id.iv_recepit, "field 'recepitImage'", ImageView.class);
        recepitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRecepit();
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'clickSubmit'");
        target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit();
            }
        });
        target.lableLayout = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'lableLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds the target already cleared and throws instead of dereferencing null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.beginTimeEdit = null;
        target.endTimeEdit = null;
        target.remarkEdit = null;
        target.carHeadImage = null;
        target.recepitImage = null;
        target.titleView = null;
        target.submitBtn = null;
        target.lableLayout = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // anonymous classes that capture target.
        carHeadClickView.setOnClickListener(null);
        carHeadClickView = null;
        recepitClickView.setOnClickListener(null);
        recepitClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;

        this.target = null;
    }
}
