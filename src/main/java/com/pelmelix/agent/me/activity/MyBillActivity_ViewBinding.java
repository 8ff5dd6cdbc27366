/*
 * Finds MyBillActivity's title view, radio group and both radio buttons in the source view and
 * stores them on the target, and unbind nulls them again. No click listener is installed here,
 * because the activity sets the radio group's listener itself. Missing or wrongly typed views fail
 * at bind time, and a second unbind throws.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class MyBillActivity_ViewBinding<T extends MyBillActivity> implements Unbinder {
  protected T target;

  public MyBillActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_bill, "field 'radioGroup'", RadioGroup.class);
    target.hasBillRb = Utils.findRequiredViewAsType(source, R.id.rb_has_bill, "field 'hasBillRb'", RadioButton.class);
    target.nobillRb = Utils.findRequiredViewAsType(source, R.id.rb_no_bill, "field 'nobillRb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.radioGroup = null;
    target.hasBillRb = null;
    target.nobillRb = null;

    this.target = null;
  }
}
