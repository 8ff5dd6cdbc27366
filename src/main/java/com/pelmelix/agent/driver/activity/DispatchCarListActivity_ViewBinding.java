/*
 * Looks up the four views of DispatchCarListActivity by id and assigns them to its fields, then
 * clears them in unbind. No clicks are wired here, so unbind only nulls the fields and the target.
 */
package com.pelmelix.agent.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.base.view.DriverSerachView;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class DispatchCarListActivity_ViewBinding<T extends DispatchCarListActivity> implements Unbinder {
  protected T target;

  public DispatchCarListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneText'", TextView.class);
    target.serachView = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'serachView'", DriverSerachView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.nameText = null;
    target.phoneText = null;
    target.serachView = null;

    this.target = null;
  }
}
