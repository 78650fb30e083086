/*
 * Looks up the recycler view, the swipe refresh layout and the empty-state text view in a
 * NurseSosListFragment's source view and stores them in its fields. Unbind clears the same three
 * fields so the fragment drops its view references.
 */
package com.mivavio.app.ui.nurse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class NurseSosListFragment$$ViewBinder<T extends NurseSosListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing, so the
    // fragment's layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // castView checks the found view against the field's type, so a wrong widget type fails during
    // binding, not at first use.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mEmpty = null;
  }
}
