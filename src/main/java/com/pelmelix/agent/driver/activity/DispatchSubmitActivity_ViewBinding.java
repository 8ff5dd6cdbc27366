/*
 * Connects DispatchSubmitActivity's view fields to the views in its layout, routes clicks to its
 * handler methods, and undoes both in unbind. The constructor looks up each required id under
 * source, stores the typed view in the target field, and keeps each clickable view so unbind can
 * remove its listener. unbind works once: it clears target at the end, so a second call throws
 * IllegalStateException.
 */
package com.pelmelix.agent.driver.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.driver.view.AddDriverHeadView;
import com.pelmelix.agent.driver.view.CarInfoView;
import com.pelmelix.agent.driver.view.PhoneView;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class DispatchSubmitActivity_ViewBinding<T extends DispatchSubmitActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View driverClickView;

  private View carClickView;

  private View submitClickView;

  public DispatchSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'phoneView'", PhoneView.class);
    // This view is both the driverView field and a click source, so it is looked up once and then
    // cast; the description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_driver, "field 'driverView' and method 'clickChangeDriver'");
    target.driverView = Utils.castView(view, R.id.ll_driver, "field 'driverView'", AddDriverHeadView.class);
    driverClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickChangeDriver();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'carView' and method 'clickChangeCar'");
    target.carView = Utils.castView(view, R.id.ll_car, "field 'carView'", CarInfoView.class);
    carClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickChangeCar();
      }
    });
    // btn_submit has a handler but no field, so it is only looked up and never cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the clearing below work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.phoneView = null;
    target.driverView = null;
    target.carView = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    driverClickView.setOnClickListener(null);
    driverClickView = null;
    carClickView.setOnClickListener(null);
    carClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    // Cleared last, because it is the value the check at the top uses to reject a second unbind.
    this.target = null;
  }
}
