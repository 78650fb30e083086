/*
 * Binds FeedBackActivity's text box to content_et and sends debounced clicks on submit_btn to
 * onClickSubmit. The button gets no field, so unbind clears only contentEt.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_et, "field 'contentEt'");
    target.contentEt = finder.<EditText>castView(view, R.id.content_et, "field 'contentEt'");
    // The button is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentEt = null;
  }
}
