/*
 * Looks up the pull-to-refresh list and the empty-state text view by id and assigns them to the
 * fragment. ButterKnife's findRequiredView and castView report the field name when a view is
 * missing or has the wrong type. unbind clears both references.
 */
package com.mivavio.app.ui.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UnableCouponFragment$$ViewBinder<T extends com.mivavio.app.ui.coupon.UnableCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.empty, "field 'tv_empty'");
    target.tv_empty = (TextView) finder.castView(view, R.id.empty, "field 'tv_empty'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these means the fragment stops holding views after unbinding, so any later use of
    // listView or tv_empty would fail.
    target.listView = null;
    target.tv_empty = null;
  }
}
