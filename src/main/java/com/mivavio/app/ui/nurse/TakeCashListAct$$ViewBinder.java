/*
 * Connects the withdrawal-record screen's four views to fields on the target and sends back-button
 * clicks to its handler. ButterKnife's Finder looks up each view by id in the given source and
 * casts it to the field's type. bind has to run before any of those fields is read. unbind sets
 * the fields back to null.
 */
package com.mivavio.app.ui.nurse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class TakeCashListAct$$ViewBinder<T extends TakeCashListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back button is looked up only to attach a click, so no field keeps it.
    // DebouncingOnClickListener filters rapid repeat clicks before it calls onViewClicked.
    view = finder.findRequiredView(source, R.id.common_toolbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared here; the click listener stays on the back view.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvEmpty = null;
    target.tvTitle = null;
  }
}
