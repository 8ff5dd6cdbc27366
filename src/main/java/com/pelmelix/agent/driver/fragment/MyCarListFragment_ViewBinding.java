/*
 * Looks up the fragment's RecyclerView in the inflated view when constructed and stores it on the
 * fragment; unbind later clears that field and drops the target reference.
 */
package com.pelmelix.agent.driver.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.drvier.R;

/**
 * Binds the list of MyCarListFragment, as ButterKnife's processor would for its @BindView; unbind
 * may be called only once.
 */
public class MyCarListFragment_ViewBinding<T extends MyCarListFragment> implements Unbinder {
  protected T target;

  public MyCarListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view isn't a RecyclerView, naming
    // 'recyclerView' in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Clearing target is what makes the null check above reject a second unbind.
    this.target = null;
  }
}
