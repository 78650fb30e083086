/*
 * Binds UserPanelCall's address text to its field. It also routes the call-120 button to call120
 * and the capture area to onClickCapture, both through debouncing listeners. unbind clears only
 * the address field and leaves the listeners in place.
 */
package com.mivavio.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class UserPanelCall$$ViewBinder<T extends UserPanelCall> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // This button has no field and is looked up only to attach the listener; a missing id fails
    // the whole bind.
    view = finder.findRequiredView(source, R.id.call_120_btn, "method 'call120'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.call120();
      }
    });
    view = finder.findRequiredView(source, R.id.capture_container, "method 'onClickCapture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickCapture(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_address = null;
  }
}
