/*
 * Connects the feedback row in HelpAndFeedActivity's layout to clickFeedBack and detaches the
 * listener on unbind. No fields are set on the target. A missing row view fails the required
 * lookup, and a second unbind throws.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.me.R;

public class HelpAndFeedActivity_ViewBinding<T extends HelpAndFeedActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View feedView;

  public HelpAndFeedActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_feed, "method 'clickFeedBack'");
    feedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    feedView.setOnClickListener(null);
    feedView = null;

    this.target = null;
  }
}
