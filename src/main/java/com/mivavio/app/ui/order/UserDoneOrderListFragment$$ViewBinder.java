/*
 * Binds the pull-to-refresh list view with id PullToRefreshListView into the completed-orders
 * fragment's listView field once the parent binder has bound its own fields, and clears the field
 * on unbind.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserDoneOrderListFragment$$ViewBinder<T extends UserDoneOrderListFragment> extends BaseUserOrderListLordMoreFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, quoting the field name, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
  }
}
