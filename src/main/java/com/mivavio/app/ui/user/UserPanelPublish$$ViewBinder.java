/*
 * Binds the publish panel's address text view and routes taps on the address row and on the submit
 * view to the panel's onClick. findRequiredView fails with the given description if an id is
 * missing from the panel's layout. Each click goes through ButterKnife's debouncing listener, so
 * repeated taps in quick succession reach onClick only once.
 */
package com.mivavio.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class UserPanelPublish$$ViewBinder<T extends com.mivavio.app.ui.user.UserPanelPublish> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit4, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field reference is cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_address = null;
  }
}
