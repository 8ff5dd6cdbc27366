package com.pelmelix.agent.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.drvier.R;
import com.pelmelix.hyl.view.hylview.HylGridView;

/**
 * Binds the views of ChooseCarTypeActivity; unbind may be called only once.
 */
public class ChooseCarTypeActivity_ViewBinding<T extends ChooseCarTypeActivity> implements Unbinder {
  protected T target;

  public ChooseCarTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", HylGridView.class);
    target.gridView2 = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'gridView2'", HylGridView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.grid1Text = Utils.findRequiredViewAsType(source, R.id.tv_gridview1, "field 'grid1Text'", TextView.class);
    target.grid2Text = Utils.findRequiredViewAsType(source, R.id.tv_gridview2, "field 'grid2Text'", TextView.class);

    target.weightEdit = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'weightEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails fast because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.gridView2 = null;
    target.titleView = null;
    target.grid1Text = null;
    target.grid2Text = null;

    target.weightEdit = null;

    this.target = null;
  }
}
