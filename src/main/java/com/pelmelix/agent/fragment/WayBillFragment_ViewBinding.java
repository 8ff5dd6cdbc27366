/*
 * Butter Knife binding for WayBillFragment: the constructor finds the title view, the radio group
 * and three radio buttons in the inflated view and stores them in the fragment's public fields.
 * unbind clears them.
 */
package com.pelmelix.agent.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class WayBillFragment_ViewBinding<T extends WayBillFragment> implements Unbinder {
  protected T target;

  public WayBillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is absent from the layout or its view is
    // not of the requested type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_waybill, "field 'radioGroup'", RadioGroup.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'radio3'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.radioGroup = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;

    this.target = null;
  }
}
