/*
 * Binds the cancelled-order fragment's views: the parent binder runs first, then the required
 * pull-to-refresh list with id PullToRefreshListView is cast into listView; unbind clears the
 * parent's fields before nulling listView.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class NurseCancelOrderListFragment$$ViewBinder<T extends NurseCancelOrderListFragment>
    extends BaseOrderListLordMoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
  }
}
