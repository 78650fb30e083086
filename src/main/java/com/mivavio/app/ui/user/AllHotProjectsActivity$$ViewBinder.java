/*
 * Attaches the pull-to-refresh list and the empty-state text of the hot projects screen to the
 * activity's fields; unbind nulls both so the activity drops its view references.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AllHotProjectsActivity$$ViewBinder<T extends AllHotProjectsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups throw when the layout lacks the id, naming the field in the message.
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.tv_empty = null;
  }
}
