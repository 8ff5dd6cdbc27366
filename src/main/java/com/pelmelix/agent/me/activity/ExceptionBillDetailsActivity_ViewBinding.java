/*
 * Binds ExceptionBillDetailsActivity to its layout. The constructor stores the title view, list
 * view and appeal text on the target and routes taps on the appeal text to clickComplain. unbind
 * clears those fields and the listener. Required lookups fail at bind time if a view is missing or
 * has the wrong type, and calling unbind twice throws.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class ExceptionBillDetailsActivity_ViewBinding<T extends ExceptionBillDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The appeal text view, kept so unbind can detach its click listener.
   */
  private View complainView;

  public ExceptionBillDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_complain, "field 'complainText' and method 'clickComplain'");
    target.complainText = Utils.castView(view, R.id.tv_complain, "field 'complainText'", TextView.class);
    complainView = view;
    // The debouncing listener drops quick repeat taps, so a double tap does not open two appeal
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplain();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.listView = null;
    target.complainText = null;

    complainView.setOnClickListener(null);
    complainView = null;

    this.target = null;
  }
}
