/*
 * Binds the views of a CarInfoActivity layout into the activity's fields and sends clicks on six
 * of them to the activity's handler methods. unbind then undoes all of it. The constructor finds
 * each view by id in the source view, casts it to the field's type and assigns it. For each
 * clickable view it also keeps the view in a private field, so that unbind can detach the listener
 * later. unbind clears the activity's fields, removes the listeners and drops the target, so it
 * can run only once per binding.
 */
package com.pelmelix.agent.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

public class CarInfoActivity_ViewBinding<T extends CarInfoActivity> implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each of these private view fields holds one clickable view only so that unbind can remove its
   * listener. unbind nulls the activity's fields before it detaches listeners, so it has to read
   * the views from here.
   */
  private View view2131493170;

  private View view2131493174;

  private View view2131493171;

  private View view2131493190;

  private View view2131493175;

  private View view2131492949;

  public CarInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id or the view is of another type, so every id
    // bound here must exist in the activity's layout.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    // A single lookup serves both the field and the click handler. The description string is what
    // a failure message names.
    view = Utils.findRequiredView(source, R.id.ll_car_personal, "field 'carPersonlImage' and method 'clickPersonalCar'");
    target.carPersonlImage = Utils.castView(view, R.id.ll_car_personal, "field 'carPersonlImage'", AuthImage.class);
    view2131493170 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls clickPersonalCar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonalCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driving_permit, "field 'drivingImage' and method 'clickDriving'");
    target.drivingImage = Utils.castView(view, R.id.ll_driving_permit, "field 'drivingImage'", AuthImage.class);
    view2131493174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDriving();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'cardImage' and method 'clickSafeCardd'");
    target.cardImage = Utils.castView(view, R.id.ll_card, "field 'cardImage'", AuthImage.class);
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSafeCardd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_road, "field 'roadImage' and method 'clickRoad'");
    target.roadImage = Utils.castView(view, R.id.ll_road, "field 'roadImage'", AuthImage.class);
    view2131493190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driving_sideline, "field 'sidelineImage' and method 'clickSideLine'");
    target.sidelineImage = Utils.castView(view, R.id.ll_driving_sideline, "field 'sidelineImage'", AuthImage.class);
    view2131493175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSideLine();
      }
    });
    // The two text inputs get no click handler, so no private copy is kept and unbind only nulls
    // the activity fields.
    target.carNumEdit = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'carNumEdit'", PelmelixEditText.class);
    target.typeLengthEdit = Utils.findRequiredViewAsType(source, R.id.et_car_type_length, "field 'typeLengthEdit'", PelmelixEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'submitBtn' and method 'clickSubmit'");
    target.submitBtn = Utils.castView(view, R.id.btn_next, "field 'submitBtn'", Button.class);
    view2131492949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    // The checkbox is bound without a listener, so any toggling is read from the activity side.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call fails here instead of
    // calling setOnClickListener on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.carPersonlImage = null;
    target.drivingImage = null;
    target.cardImage = null;
    target.roadImage = null;
    target.sidelineImage = null;
    target.carNumEdit = null;
    target.typeLengthEdit = null;
    target.submitBtn = null;
    target.checkBox = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // holds the activity as target.
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
    view2131493174.setOnClickListener(null);
    view2131493174 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
    view2131493190.setOnClickListener(null);
    view2131493190 = null;
    view2131493175.setOnClickListener(null);
    view2131493175 = null;
    view2131492949.setOnClickListener(null);
    view2131492949 = null;

    // Marks this binding as cleared. Any later unbind call throws.
    this.target = null;
  }
}
