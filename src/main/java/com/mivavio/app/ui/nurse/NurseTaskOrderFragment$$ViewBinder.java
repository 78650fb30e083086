/*
 * Binds the three views of NurseTaskOrderFragment by resource id. bind looks up each required view
 * in source and casts it into the fragment's matching field. The ids here must agree with the
 * @Bind annotations in the fragment, because each lookup is required.
 */
package com.mivavio.app.ui.nurse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class NurseTaskOrderFragment$$ViewBinder<T extends NurseTaskOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.empty, "field 'tvEmpty'");
  }

  /**
   * Nulls the same three fields that bind set, so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvEmpty = null;
  }
}
