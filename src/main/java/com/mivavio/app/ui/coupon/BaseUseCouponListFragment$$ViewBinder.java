/*
 * Binds the fragment's pull-to-refresh list: bind looks up the required view with id
 * PullToRefreshListView in source, casts it and stores it in listView, and unbind clears that
 * field again.
 */
package com.mivavio.app.ui.coupon;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mivavio.app.R;

public class BaseUseCouponListFragment$$ViewBinder<T extends BaseUseCouponListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
