/*
 * Binds six views of the project selection screen and sends taps on the next button to the
 * activity's onClick. Every view is required, so an id missing from the layout fails with its
 * field description. The advertisement container is kept as a plain View with no cast. Unbind
 * clears all six fields.
 */
package com.mivavio.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class UserSelectProjectActivity$$ViewBinder<T extends com.mivavio.app.ui.user.UserSelectProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_project, "field 'lv_project'");
    target.lv_project = finder.castView(view, R.id.lv_project, "field 'lv_project'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.tv_total_cost, "field 'tv_total_cost'");
    target.tv_total_cost = finder.castView(view, R.id.tv_total_cost, "field 'tv_total_cost'");
    view = finder.findRequiredView(source, R.id.v_ad, "field 'v_advertisement'");
    target.v_advertisement = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'vp_advertisement'");
    target.vp_advertisement = finder.castView(view, R.id.pager, "field 'vp_advertisement'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    // The next button uses the debouncing listener, so a quick double tap starts the publish
    // screen only once.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.lv_project = null;
    target.tv_empty = null;
    target.tv_total_cost = null;
    target.v_advertisement = null;
    target.vp_advertisement = null;
    target.indicator = null;
  }
}
