/*
 * Attaches RecommendOrgListActivity's views after its layout is inflated. bind stores the
 * empty-state text, the keyword field and the pull-to-refresh grid in the activity's fields. It
 * gives the search button a debouncing click listener that passes clicks to onClick, and unbind
 * clears the three fields.
 */
package com.mivavio.app.ui.org;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class RecommendOrgListActivity$$ViewBinder<T extends RecommendOrgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.et_keyword, "field 'et_keyword'");
    view = finder.findRequiredView(source, R.id.PullToRefreshGridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.PullToRefreshGridView, "field 'gridView'");
    // The search button is kept in no field; it only gets the click listener.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_empty = null;
    target.et_keyword = null;
    target.gridView = null;
  }
}
