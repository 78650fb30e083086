/*
 * Binds the three views that MySosActivity needs from its layout to the activity's fields, and
 * clears them again on unbind. Each view is looked up by id with findRequiredView, which fails
 * with the quoted field name if the id is absent, and castView then narrows it to the field's
 * type.
 */
package com.mivavio.app.ui.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class MySosActivity$$ViewBinder<T extends com.mivavio.app.ui.user.MySosActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = (TextView) finder.castView(view, R.id.empty, "field 'mEmpty'");
  }

  /**
   * Nulls every field set in bind, so the activity no longer holds its views after unbinding; code
   * that reads these fields later gets null.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.mEmpty = null;
  }
}
