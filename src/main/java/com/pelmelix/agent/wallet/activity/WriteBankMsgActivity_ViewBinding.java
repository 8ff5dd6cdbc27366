/*
 * Connects the seven bound fields of WriteBankMsgActivity to views found under a root view and
 * later releases them. The constructor resolves each id and casts it to the field's declared type,
 * naming the field in any failure. unbind nulls all seven fields and then the target, so a second
 * call throws instead of passing silently.
 */
package com.pelmelix.agent.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.wallet.R;
import com.pelmelix.agent.wallet.view.BindCardGetMsgLayout;

public class WriteBankMsgActivity_ViewBinding<T extends WriteBankMsgActivity> implements Unbinder {
    protected T target;

    public WriteBankMsgActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Every id here must exist in the inflated layout with the matching view type, or
        // construction stops at the first one that does not.
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEdit'", EditText.class);
        target.timeEdit = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'timeEdit'", EditText.class);
        target.ccv2Edit = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'ccv2Edit'", EditText.class);
        target.smsLayout = Utils.findRequiredViewAsType(source, R.id.ll_get_sms, "field 'smsLayout'", BindCardGetMsgLayout.class);
        target.cardTypeText = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'cardTypeText'", TextView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
        // creditLayout is the view that initData hides for debit cards.
        target.creditLayout = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'creditLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Being already cleared is an error here, so release happens at most once for each
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneEdit = null;
        target.timeEdit = null;
        target.ccv2Edit = null;
        target.smsLayout = null;
        target.cardTypeText = null;
        target.nextBtn = null;
        target.creditLayout = null;

        this.target = null;
    }
}
