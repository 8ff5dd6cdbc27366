/*
 * Connects DownLoadBillActivity to its layout. The constructor finds the title, email field,
 * submit button and cycle text in the source view, stores them on the target, and routes button
 * taps to clickSubmit. unbind clears those references and removes the listener. Each lookup is
 * required, so a missing or wrongly typed view fails at bind time, and a second unbind throws.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

public class DownLoadBillActivity_ViewBinding<T extends DownLoadBillActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener installed on the button.
   */
  private View submitBtnView;

  public DownLoadBillActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEdit'", PelmelixEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'clickSubmit'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // Butter Knife's debouncing listener drops taps that arrive in quick succession, which limits
    // duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    target.cycleText = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'cycleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.emailEdit = null;
    target.submitBtn = null;
    target.cycleText = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
