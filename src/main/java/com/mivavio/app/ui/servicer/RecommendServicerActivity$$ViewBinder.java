/*
 * Wires a RecommendServicerActivity to its layout: the list, the empty-state text and the keyword
 * field are looked up by id and stored in its fields. Clicks on the search button go to its
 * onClick through a debouncing listener. unbind clears the three field references.
 */
package com.mivavio.app.ui.servicer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class RecommendServicerActivity$$ViewBinder<T extends RecommendServicerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.et_keyword, "field 'et_keyword'");
    view = finder.findRequiredView(source, R.id.bt_search_server, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the three fields are nulled here; the click listener set in bind stays attached to the
   * search button view.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tv_empty = null;
    target.et_keyword = null;
  }
}
