/*
 * Binds the address activity's list, pull-to-refresh container and empty-state image to its
 * fields, and routes taps on the bottom bar to its click method through a debouncing listener.
 * findRequiredView fails the bind if any of these ids is absent from the layout.
 */
package com.mivavio.app.ui.address;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class CommonAddressAct$$ViewBinder<T extends CommonAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_no_address, "field 'iv_no_address'");
    target.iv_no_address = finder.castView(view, R.id.iv_no_address, "field 'iv_no_address'");
    // The bottom bar is only looked up for its listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.rl_bottom, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listener stays attached to the bottom bar
   * view.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.iv_no_address = null;
  }
}
