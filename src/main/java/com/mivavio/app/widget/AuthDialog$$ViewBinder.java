/*
 * Binds AuthDialog's four view fields to the views in its layout. Clicks on the cancel icon and
 * the auth button go to target.onClick through Butter Knife's debouncing listener, which drops
 * rapid repeat taps. findRequiredView fails with the quoted description if a view is missing.
 */
package com.mivavio.app.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class AuthDialog$$ViewBinder<T extends com.mivavio.app.widget.AuthDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The tv_content field is filled from the tv_item_sn view, matching the @Bind in AuthDialog.
    view = finder.findRequiredView(source, R.id.tv_item_sn, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_item_sn, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.bt_auth, "field 'bt_auth' and method 'onClick'");
    target.bt_auth = finder.castView(view, R.id.bt_auth, "field 'bt_auth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.iv_cancel = null;
    target.tv_title = null;
    target.tv_content = null;
    target.bt_auth = null;
  }
}
