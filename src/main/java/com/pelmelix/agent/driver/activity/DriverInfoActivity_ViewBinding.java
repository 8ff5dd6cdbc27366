/*
 * Connects DriverInfoActivity to its layout by finding each view by id in the source view,
 * assigning it to the activity's public field, and attaching debouncing click listeners that call
 * the matching click method. unbind reverses this: it clears every field, removes the five
 * listeners and drops the target, so calling it a second time throws.
 */
package com.pelmelix.agent.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.driver.view.PhoneView;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class DriverInfoActivity_ViewBinding<T extends DriverInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These keep a reference to each clickable view so that unbind can detach its listener later.
   */
  private View view2017;

  private View view2018;

  private View view2019;

  private View view2020;

  private View view2021;

  public DriverInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    View view;
    // findRequiredView throws when the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_id_card_f, "field 'fontImage' and method 'clickIdCardFont'");
    target.fontImage = Utils.castView(view, R.id.ll_id_card_f, "field 'fontImage'", AuthImage.class);
    view2017 = view;
    // butterknife's DebouncingOnClickListener filters out rapid repeated clicks before calling
    // doClick, so one tap opens the camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdCardFont();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_card_b, "field 'backImage' and method 'clickIdCardBack'");
    target.backImage = Utils.castView(view, R.id.ll_id_card_b, "field 'backImage'", AuthImage.class);
    view2018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdCardBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driver, "field 'driverImage' and method 'clickDriver'");
    target.driverImage = Utils.castView(view, R.id.ll_driver, "field 'driverImage'", AuthImage.class);
    view2019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDriver();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qualification, "field 'qualImage' and method 'clickQua'");
    target.qualImage = Utils.castView(view, R.id.ll_qualification, "field 'qualImage'", AuthImage.class);
    view2020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQua();
      }
    });
    // Views that have no click handler are looked up and cast in a single call, and no reference
    // to them is kept for unbinding.
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'phoneView'", PhoneView.class);
    target.cardNumText = Utils.findRequiredViewAsType(source, R.id.tv_id_card_num, "field 'cardNumText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'submitBtn' and method 'clickSubmit'");
    target.submitBtn = Utils.castView(view, R.id.btn_next, "field 'submitBtn'", Button.class);
    view2021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.fontImage = null;
    target.backImage = null;
    target.driverImage = null;
    target.qualImage = null;
    target.phoneView = null;
    target.cardNumText = null;
    target.nameText = null;
    target.submitBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2017.setOnClickListener(null);
    view2017 = null;
    view2018.setOnClickListener(null);
    view2018 = null;
    view2019.setOnClickListener(null);
    view2019 = null;
    view2020.setOnClickListener(null);
    view2020 = null;
    view2021.setOnClickListener(null);
    view2021 = null;

    this.target = null;
  }
}
