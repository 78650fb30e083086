/*
 * Attaches the employee card's name, duty, phone and photo views and the duty row to
 * EmployeeCardActivity. Taps on the top-left icon go to its finish(View) method, and unbind clears
 * the five stored fields.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class EmployeeCardActivity$$ViewBinder<T extends EmployeeCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_duty, "field 'et_duty'");
    target.et_duty = finder.castView(view, R.id.et_duty, "field 'et_duty'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.ll_duty, "field 'll_duty'");
    // ll_duty is declared as a plain View, so the found view is stored without a cast.
    target.ll_duty = view;
    view = finder.findRequiredView(source, R.id.top_icon_left, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the activity's one-argument finish overload, which closes the screen through
        // the no-argument finish.
        target.finish(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_duty = null;
    target.et_phone = null;
    target.iv_photo = null;
    target.ll_duty = null;
  }
}
