/*
 * Connects SelectServerActivity to its layout: bind looks up four required views by id and casts
 * them into the activity's fields. It also sends clicks on three more views to the activity's
 * single onClick method through ButterKnife's debouncing listener. unbind clears the four fields
 * but leaves the click listeners on their views.
 */
package com.mivavio.app.ui.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class SelectServerActivity$$ViewBinder<T extends com.mivavio.app.ui.user.SelectServerActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lv_history'");
    target.lv_history = finder.castView(view, R.id.lv_history, "field 'lv_history'");
    view = finder.findRequiredView(source, R.id.bt_search_server, "method 'onClick'");
    // All three click bindings call the same target.onClick, which switches on the view id; the
    // debouncing wrapper collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auto_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are reset; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tv_empty = null;
    target.et_phone = null;
    target.lv_history = null;
  }
}
