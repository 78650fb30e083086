/*
 * Connects the consult-instruction screen's title field and its doctor and nurse rows to the
 * activity. Clicks on those rows and on the toolbar go to onViewClicked through debounced
 * listeners, and unbind clears the three stored fields.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class ConsultInstrcAct$$ViewBinder<T extends ConsultInstrcAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // findRequiredView fails the whole bind if ll_doctor is missing; the same view is then both
    // stored and given the click forwarder.
    view = finder.findRequiredView(source, R.id.ll_doctor, "field 'llDoctor' and method 'onViewClicked'");
    target.llDoctor = finder.castView(view, R.id.ll_doctor, "field 'llDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nurse, "field 'llNurse' and method 'onViewClicked'");
    target.llNurse = finder.castView(view, R.id.ll_nurse, "field 'llNurse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_toolbar, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only references are dropped; the listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llDoctor = null;
    target.llNurse = null;
  }
}
