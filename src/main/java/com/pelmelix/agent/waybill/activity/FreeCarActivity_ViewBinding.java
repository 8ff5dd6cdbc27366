/*
 * Looks up the eight views that FreeCarActivity declares with @BindView, stores them in its public
 * fields, and attaches a debounced listener that calls submitClick when the submit button is
 * tapped. unbind reverses this: it nulls the fields, removes the listener and drops the target. A
 * second call throws.
 */
package com.pelmelix.agent.waybill.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.waybill.R;
import com.pelmelix.agent.waybill.view.DetailsBaseInfoView;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

public class FreeCarActivity_ViewBinding<T extends FreeCarActivity> implements Unbinder {
    protected T target;

    /**
     * Only the submit button is kept here, because it is the one view given a listener and it
     * backs no field.
     */
    private View submitClickView;

    public FreeCarActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.detailsBaseInfoView = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'detailsBaseInfoView'", DetailsBaseInfoView.class);
        target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEdit'", PelmelixEditText.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.freeCarRadio = Utils.findRequiredViewAsType(source, R.id.rb_no_car, "field 'freeCarRadio'", RadioButton.class);
        target.carGroup = Utils.findRequiredViewAsType(source, R.id.rg_car, "field 'carGroup'", RadioGroup.class);
        target.exceptionCarRadio = Utils.findRequiredViewAsType(source, R.id.rb_eception_car, "field 'exceptionCarRadio'", RadioButton.class);
        target.orderText = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'orderText'", TextView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusText'", TextView.class);
        View view;
        // Looked up without a cast because no field of the target holds this button; only its
        // click is bound.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of the first call, so unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailsBaseInfoView = null;
        target.remarkEdit = null;
        target.titleView = null;
        target.freeCarRadio = null;
        target.carGroup = null;
        target.exceptionCarRadio = null;
        target.orderText = null;
        target.statusText = null;

        // Removing the listener releases the anonymous class that holds target.
        submitClickView.setOnClickListener(null);
        submitClickView = null;

        this.target = null;
    }
}
