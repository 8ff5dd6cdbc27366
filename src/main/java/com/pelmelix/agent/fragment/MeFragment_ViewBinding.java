/*
 * Binds MeFragment's eight view fields and wires eight clickable rows to its click methods, then
 * undoes both in unbind. The constructor resolves each id in the source view and throws when one
 * is missing. It stores each clickable view in its own field so that unbind can later remove the
 * listener it set. unbind nulls the view fields, clears each listener, and drops the stored views
 * and the target; a second call throws IllegalStateException.
 */
package com.pelmelix.agent.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.R;
import com.pelmelix.agent.wallet.view.MeWalletView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these eight fields holds one clickable row found in the constructor; unbind clears
   * that row's listener and then the field.
   */
  private View view2131231144;

  private View view2131231106;

  private View view2131231085;

  private View view2131231159;

  private View view2131231130;

  private View view2131231117;

  private View view2131231158;

  private View view2131231131;

  /**
   * target is final so that the anonymous listeners can call its methods; they keep doing so until
   * unbind removes them.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameText'", TextView.class);
    target.companyNameText = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'companyNameText'", TextView.class);
    target.companyAuthText = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'companyAuthText'", TextView.class);
    target.companyAuthImage = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'companyAuthImage'", ImageView.class);
    target.personalImage = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'personalImage'", ImageView.class);
    target.walletView = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'walletView'", MeWalletView.class);
    target.companyAuthLayout = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'companyAuthLayout'", LinearLayout.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneText'", TextView.class);
    // One local is reused for every clickable lookup; each result is copied into its own field
    // before the local is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'clickSetting'");
    view2131231144 = view;
    // DebouncingOnClickListener drops a second click arriving in quick succession, so a fast
    // double tap runs clickSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feed, "method 'clickFeedBack'");
    view2131231106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill, "method 'clickMyBill'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_mananger, "method 'clickUserManager'");
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal, "method 'clickPersonalInfo'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_limit, "method 'clickLimit'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLimit();
      }
    });
    // This row is wired to clickCompanyAuth, which needs displayInfo to have run first so that the
    // user info is set.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'clickCompanyAuth'");
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCompanyAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'clickPhone'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.companyNameText = null;
    target.companyAuthText = null;
    target.companyAuthImage = null;
    target.personalImage = null;
    target.walletView = null;
    target.companyAuthLayout = null;
    target.phoneText = null;

    // Listeners are removed before the fields are dropped; otherwise a view outliving the binding
    // would still hold a listener that calls the target.
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;

    // Clearing target last is what makes a second unbind throw at the check above.
    this.target = null;
  }
}
