/*
 * Binds the add button of the card selection screen to its click handler; unbind has nothing to
 * clear because no view field is kept.
 */
package com.mivavio.app.ui.unionpay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class SelectUnionCardActivity$$ViewBinder<T extends SelectUnionCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_card_add, "method 'clickAdd'");
    // Debouncing drops a repeated tap that arrives right after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
