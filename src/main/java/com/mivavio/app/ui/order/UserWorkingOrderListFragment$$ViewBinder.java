/*
 * Wires the fragment's listView field to the required pull-to-refresh list view with id
 * PullToRefreshListView after the parent binder has run, and sets that field back to null on
 * unbind after the parent unbinds.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserWorkingOrderListFragment$$ViewBinder<T extends UserWorkingOrderListFragment> extends BaseUserOrderListLordMoreFragment$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.listView = finder.castView((View) finder.findRequiredView(
        source, R.id.PullToRefreshListView, "field 'listView'"), R.id.PullToRefreshListView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.listView = null;
  }
}
