/*
 * Butter Knife binding for AccountSafelyActivity: the constructor finds the pay-password label and
 * the two pay-password rows and stores them in the activity's public fields. unbind sets them back
 * to null.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelix.agent.me.R;

public class AccountSafelyActivity_ViewBinding<T extends AccountSafelyActivity> implements Unbinder {
  protected T target;

  public AccountSafelyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.payPwdText = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'payPwdText'", TextView.class);
    target.setPayPwdLayout = Utils.findRequiredViewAsType(source, R.id.rl_set_pay_pwd, "field 'setPayPwdLayout'", RelativeLayout.class);
    target.forgetPayPwdLayout = Utils.findRequiredViewAsType(source, R.id.rl_forget_pay_pwd, "field 'forgetPayPwdLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payPwdText = null;
    target.setPayPwdLayout = null;
    target.forgetPayPwdLayout = null;

    // Clearing target marks the binding as spent, so a second unbind fails the check above.
    this.target = null;
  }
}
