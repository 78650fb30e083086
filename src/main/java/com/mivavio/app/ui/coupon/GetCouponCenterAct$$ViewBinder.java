/*
 * Binds GetCouponCenterAct's pull-to-refresh list and its empty-state layout to the target's
 * listView and rl_no_coupon fields. findRequiredView fails at bind time if either id is missing
 * from the layout.
 */
package com.mivavio.app.ui.coupon;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GetCouponCenterAct$$ViewBinder<T extends GetCouponCenterAct> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_no_coupon, "field 'rl_no_coupon'");
    target.rl_no_coupon = finder.castView(view, R.id.rl_no_coupon, "field 'rl_no_coupon'");
  }

  /**
   * Nulls both fields so the target holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.rl_no_coupon = null;
  }
}
