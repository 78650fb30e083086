/*
 * Hooks a debounced click on tv_ok to target.onViewClicked; no fields are assigned, so unbind has
 * nothing to clear.
 */
package com.mivavio.app.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class DiscountDialog$$ViewBinder<T extends com.mivavio.app.widget.DiscountDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails through findRequiredView if the current layout has no tv_ok.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
