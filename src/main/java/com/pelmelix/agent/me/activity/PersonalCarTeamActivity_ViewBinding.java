/*
 * Binds the activity's annotated fields to views looked up in the given source view and routes
 * clicks on the road, business and submit views to clickRoad, clickCompany and clickSubmit. unbind
 * reverses this by clearing the fields and listeners, and it can run only once. Each lookup is
 * required and carries a description naming the field and method, which the library's utilities
 * use in the error they raise when the view is missing or has the wrong type.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

public class PersonalCarTeamActivity_ViewBinding<T extends PersonalCarTeamActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View roadView;

  private View bussinessView;

  private View submitView;

  public PersonalCarTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_road, "field 'roadImage' and method 'clickRoad'");
    target.roadImage = Utils.castView(view, R.id.ll_road, "field 'roadImage'", AuthImage.class);
    roadView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before its reset is posted, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param0) {
        target.clickRoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bussiness, "field 'bussinessImage' and method 'clickCompany'");
    target.bussinessImage = Utils.castView(view, R.id.ll_bussiness, "field 'bussinessImage'", AuthImage.class);
    bussinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param0) {
        target.clickCompany();
      }
    });
    target.teamNameText = Utils.findRequiredViewAsType(source, R.id.et_car_team, "field 'teamNameText'", PelmelixEditText.class);
    target.teamAddressText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'teamAddressText'", PelmelixEditText.class);
    target.detailsAddressText = Utils.findRequiredViewAsType(source, R.id.et_details_address, "field 'detailsAddressText'", PelmelixEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.btn_next, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.roadImage = null;
    target.bussinessImage = null;
    target.teamNameText = null;
    target.teamAddressText = null;
    target.detailsAddressText = null;
    target.submit = null;

    // Listeners are removed so the views no longer point back at the activity through the target.
    roadView.setOnClickListener(null);
    roadView = null;
    bussinessView.setOnClickListener(null);
    bussinessView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
