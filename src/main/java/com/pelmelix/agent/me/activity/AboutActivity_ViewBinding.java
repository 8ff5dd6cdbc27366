/*
 * Butter Knife binding for AboutActivity: each of five rows in the layout is looked up by id and
 * wired to its click method. Each view is kept in a field so that unbind can remove its listener.
 * Nothing is assigned to the activity's own fields; it only receives clicks.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.me.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can detach the listeners. They are null after unbind.
   */
  private View versionUpdateView;

  private View aboutUsView;

  private View safeView;

  private View roadView;

  private View myContractView;

  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Lookup fails when the row is absent. The description string names the method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.rel_version_update, "method 'clickUpdate'");
    versionUpdateView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a double tap does not run clickUpdate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about_us, "method 'clickAbout'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_safe, "method 'clickSafe'");
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_road, "method 'clickUpRoad'");
    roadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpRoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_contract, "method 'clickContract'");
    myContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContract();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind. The view fields would already be null at that point.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removing the listener drops the anonymous class and, with it, its reference to the activity.
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;

    aboutUsView.setOnClickListener(null);
    aboutUsView = null;

    safeView.setOnClickListener(null);
    safeView = null;

    roadView.setOnClickListener(null);
    roadView = null;

    myContractView.setOnClickListener(null);
    myContractView = null;

    this.target = null;
  }
}
