/*
 * Binds the two input views of BindingBankCardActivity from the inflated layout and clears those
 * references again in unbind. A missing view or wrong type fails at bind time through
 * findRequiredViewAsType.
 */
package com.pelmelix.agent.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.wallet.R;

public class BindingBankCardActivity_ViewBinding<T extends BindingBankCardActivity> implements Unbinder {
    protected T target;

    public BindingBankCardActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEdit'", TextView.class);
        target.numEdit = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'numEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing, because target is cleared
        // to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nameEdit = null;
        target.numEdit = null;

        this.target = null;
    }
}
