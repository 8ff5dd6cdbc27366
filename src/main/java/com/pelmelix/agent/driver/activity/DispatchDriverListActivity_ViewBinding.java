/*
 * Binds the title bar and search box of DispatchDriverListActivity by id into its fields. unbind
 * nulls both fields and the target, and it throws IllegalStateException if called again.
 */
package com.pelmelix.agent.driver.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.base.view.DriverSerachView;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class DispatchDriverListActivity_ViewBinding<T extends DispatchDriverListActivity> implements Unbinder {
  protected T target;

  public DispatchDriverListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.serachView = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'serachView'", DriverSerachView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.serachView = null;

    this.target = null;
  }
}
