/*
 * Connects the fragment's two view fields to the inflated layout and releases them again. bind
 * looks up each required view by id in the source and casts it into the target's field. unbind
 * sets both fields back to null so the fragment no longer holds the views.
 */
package com.mivavio.app.ui.coupon;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AvailableCouponFragment$$ViewBinder<T extends AvailableCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text describes the field in ButterKnife's error message when a required id
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_no_coupon, "field 'rl_no_coupon'");
    target.rl_no_coupon = finder.castView(view, R.id.rl_no_coupon, "field 'rl_no_coupon'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.rl_no_coupon = null;
  }
}
