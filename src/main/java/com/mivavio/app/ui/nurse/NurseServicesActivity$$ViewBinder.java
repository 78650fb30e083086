/*
 * Connects the ok_btn view of a NurseServicesActivity to its clickOk method through a debouncing
 * click listener. Unbind has nothing to release because bind assigns no fields on the target.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class NurseServicesActivity$$ViewBinder<T extends NurseServicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'clickOk'");
    // DebouncingOnClickListener drops rapid repeat taps, so clickOk fires once per burst of taps
    // and does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.clickOk(v);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
