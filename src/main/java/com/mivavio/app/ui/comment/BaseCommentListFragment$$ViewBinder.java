/*
 * Binds the pull-to-refresh list from the inflated layout into the fragment's listView field, and
 * clears that field again on unbind.
 */
package com.mivavio.app.ui.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BaseCommentListFragment$$ViewBinder<T extends BaseCommentListFragment> implements ButterKnife.ViewBinder<T>{

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView throws with this field description when the layout lacks the
    // id.
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
