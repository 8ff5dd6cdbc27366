/*
 * Wires BillInfoActivity's annotated fields and click methods to the views under a given root
 * view. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the activity. For the image, the button and the details row, it also installs debounced click
 * listeners that call the activity's handlers. unbind reverses this: it nulls the fields, removes
 * the three listeners and clears the target, and it may run only once.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

public class BillInfoActivity_ViewBinding<T extends BillInfoActivity> implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131493118;
    private View view2131492945;
    private View view2131493191;

    public BillInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.remarkText = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkText'", TextView.class);
        target.cycleText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'cycleText'", TextView.class);
        target.orderCountText = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'orderCountText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceText'", TextView.class);
        target.companyText = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'companyText'", TextView.class);
        target.busNoText = Utils.findRequiredViewAsType(source, R.id.tv_bus_no, "field 'busNoText'", TextView.class);
        target.branchBankText = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank, "field 'branchBankText'", TextView.class);
        target.bankNoText = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'bankNoText'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressText'", TextView.class);
        target.invoiceNoEdit = Utils.findRequiredViewAsType(source, R.id.et_invoice_no, "field 'invoiceNoEdit'", PelmelixEditText.class);
        target.trackNoEdit = Utils.findRequiredViewAsType(source, R.id.et_track_no, "field 'trackNoEdit'", PelmelixEditText.class);

        // The image view is both a field and a click target, so it is looked up once, cast for the
        // field and kept for unbinding.
        View iv_image = Utils.findRequiredView(source, R.id.iv_image, "field 'imageView' and method 'clickImage'");
        target.imageView = Utils.castView(iv_image, R.id.iv_image, "field 'imageView'", ImageView.class);
        view2131493118 = iv_image;
        // The debouncing listener drops rapid repeat clicks, so one tap does not start the photo
        // picker twice.
        iv_image.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickImage();
            }
        });

        View btn_check = Utils.findRequiredView(source, R.id.btn_check, "field 'checkBtn' and method 'clickBtn'");
        target.checkBtn = Utils.castView(btn_check, R.id.btn_check, "field 'checkBtn'", Button.class);
        view2131492945 = btn_check;
        // Debouncing also guards against submitting the bill twice from a double tap.
        btn_check.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn();
            }
        });

        // The details row has no field; it is looked up only to attach the detailsClick handler.
        View ll_details = Utils.findRequiredView(source, R.id.ll_details, "method 'detailsClick'");
        view2131493191 = ll_details;
        ll_details.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detailsClick();
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails at once instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity drop its references to the view tree.
        target.titleView = null;
        target.remarkText = null;
        target.cycleText = null;
        target.orderCountText = null;
        target.priceText = null;
        target.companyText = null;
        target.busNoText = null;
        target.branchBankText = null;
        target.bankNoText = null;
        target.phoneText = null;
        target.addressText = null;
        target.invoiceNoEdit = null;
        target.trackNoEdit = null;
        target.imageView = null;
        target.checkBtn = null;

        // Listeners are removed so the views no longer reach the target through their handlers.
        view2131493118.setOnClickListener(null);
        view2131493118 = null;
        view2131492945.setOnClickListener(null);
        view2131492945 = null;
        view2131493191.setOnClickListener(null);
        view2131493191 = null;

        this.target = null;
    }
}
