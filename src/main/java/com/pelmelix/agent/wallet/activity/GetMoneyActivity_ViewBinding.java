/*
 * Connects four views of a GetMoneyActivity layout to the activity's fields and later releases
 * them. The constructor looks up each view by id under the given root and casts it to the field's
 * type. unbind nulls the same fields and then drops the target, so each binding can be released
 * only once.
 */
package com.pelmelix.agent.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.wallet.R;

public class GetMoneyActivity_ViewBinding<T extends GetMoneyActivity> implements Unbinder {
    protected T target;

    public GetMoneyActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted string names the field, so a missing or mistyped view fails with a message
        // that points at that field.
        target.bankMsgEdit = Utils.findRequiredViewAsType(source, R.id.tv_select_bank, "field 'bankMsgEdit'", EditText.class);
        target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'moneyEdit'", EditText.class);
        target.canUseText = Utils.findRequiredViewAsType(source, R.id.tv_can_use, "field 'canUseText'", TextView.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bankMsgEdit = null;
        target.moneyEdit = null;
        target.canUseText = null;
        target.moneyText = null;

        this.target = null;
    }
}
