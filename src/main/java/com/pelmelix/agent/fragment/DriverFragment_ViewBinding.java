/*
 * Binds DriverFragment's five view fields from its inflated layout and clears them again. The
 * constructor looks up each id in the source view and casts the result to the field's type. unbind
 * nulls the same fields and then the target, so a second unbind throws IllegalStateException.
 */
package com.pelmelix.agent.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.R;
import com.pelmelix.agent.base.view.DriverSerachView;
import com.pelmelix.hyl.view.baseview.TitleView;

public class DriverFragment_ViewBinding<T extends DriverFragment> implements Unbinder {
  protected T target;

  public DriverFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all five ids.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'radioGroup'", RadioGroup.class);
    target.driverRadio = Utils.findRequiredViewAsType(source, R.id.rb_driver, "field 'driverRadio'", RadioButton.class);
    target.carRadio = Utils.findRequiredViewAsType(source, R.id.rb_car, "field 'carRadio'", RadioButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'searchView'", DriverSerachView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.radioGroup = null;
    target.driverRadio = null;
    target.carRadio = null;
    target.searchView = null;

    this.target = null;
  }
}
