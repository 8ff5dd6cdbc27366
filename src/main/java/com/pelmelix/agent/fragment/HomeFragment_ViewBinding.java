/*
 * Binds HomeFragment's four view fields from its inflated layout by id and type, and unbind sets
 * them and the target back to null. A second unbind finds target null and throws
 * IllegalStateException, so each binding may be released only once.
 */
package com.pelmelix.agent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.pelmelix.agent.R;
import com.pelmelix.agent.view.home.HomeBanner;
import com.pelmelix.agent.view.home.NotifyView;
import com.pelmelix.agent.view.home.OrderView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not of the requested
    // class.
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", HomeBanner.class);
    target.notifyView = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'notifyView'", NotifyView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.ll_way_bill, "field 'orderView'", OrderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullRefreshLayout = null;
    target.bannerView = null;
    target.notifyView = null;
    target.orderView = null;

    this.target = null;
  }
}
