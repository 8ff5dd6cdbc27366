/*
 * Wires CompanyAccountActivity's views from the layout and hooks btn_submit to clickSubmit. The
 * button view is looked up once and used for both the field and the click listener. unbind then
 * clears every field and detaches that listener. A required view that is missing or of the wrong
 * type fails here at bind time.
 */
package com.pelmelix.agent.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.base.view.CompanyBankView;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

public class CompanyAccountActivity_ViewBinding<T extends CompanyAccountActivity> implements Unbinder {
    protected T target;
    /**
     * Held separately from target.submitBtn so unbind can remove the listener after the target's
     * fields are nulled.
     */
    private View submitBtnView;

    public CompanyAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        View view;
        // The description names both the field and the method, so an error for a missing
        // btn_submit points at both uses.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'clickSubmit'");
        target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
        submitBtnView = view;
        // The debouncing listener drops rapid repeat taps, so one tap starts at most one
        // clickSubmit request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubmit();
            }
        });
        target.remarkText = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkText'", TextView.class);
        target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.ll_fail_remark, "field 'remarkLayout'", LinearLayout.class);
        target.companyBankView = Utils.findRequiredViewAsType(source, R.id.ll_company_bank, "field 'companyBankView'", CompanyBankView.class);
        target.companyNameEdit = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'companyNameEdit'", PelmelixEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleView = null;
        target.submitBtn = null;
        target.remarkText = null;
        target.remarkLayout = null;
        target.companyBankView = null;
        target.companyNameEdit = null;

        // Removing the listener drops the anonymous class's hold on target, which would otherwise
        // stay reachable through the view.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;

        this.target = null;
    }
}
