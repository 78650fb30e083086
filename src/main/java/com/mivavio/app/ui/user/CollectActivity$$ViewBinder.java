/*
 * Connects CollectActivity to its layout. bind stores the pull-to-refresh list and the
 * empty-message text view found in the source into the activity's fields, and unbind clears both
 * so the activity no longer holds the views.
 */
package com.mivavio.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class CollectActivity$$ViewBinder<T extends com.mivavio.app.ui.user.CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.tv_empty = null;
  }
}
