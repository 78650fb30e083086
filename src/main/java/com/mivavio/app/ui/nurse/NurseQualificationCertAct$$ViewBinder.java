/*
 * Binds NurseQualificationCertAct's form views (company text, the work-type radio group and its
 * three buttons, two certificate images, the status image and the submit button) to the views with
 * matching ids. It sends clicks on both certificate images and on the submit button to the
 * activity's single onClick method. That method tells the three sources apart by view id. unbind
 * clears every bound field, after which the activity must not use them.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class NurseQualificationCertAct$$ViewBinder<T extends NurseQualificationCertAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, and
    // castView casts to the field's type.
    view = finder.findRequiredView(source, R.id.company_et, "field 'et_company'");
    target.et_company = finder.castView(view, R.id.company_et, "field 'et_company'");
    view = finder.findRequiredView(source, R.id.type_work_group, "field 'type_work_group'");
    target.type_work_group = finder.castView(view, R.id.type_work_group, "field 'type_work_group'");
    view = finder.findRequiredView(source, R.id.type_work_1, "field 'type_work_1'");
    target.type_work_1 = finder.castView(view, R.id.type_work_1, "field 'type_work_1'");
    view = finder.findRequiredView(source, R.id.type_work_2, "field 'type_work_2'");
    target.type_work_2 = finder.castView(view, R.id.type_work_2, "field 'type_work_2'");
    view = finder.findRequiredView(source, R.id.type_work_3, "field 'type_work_3'");
    target.type_work_3 = finder.castView(view, R.id.type_work_3, "field 'type_work_3'");
    // Both certificate images and the submit button get their own DebouncingOnClickListener, which
    // ignores repeat taps until the current click is dispatched. All three call the same onClick.
    view = finder.findRequiredView(source, R.id.qualification_img_1, "field 'qualification_img_1' and method 'onClick'");
    target.qualification_img_1 = finder.castView(view, R.id.qualification_img_1, "field 'qualification_img_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qualification_img_2, "field 'qualification_img_2' and method 'onClick'");
    target.qualification_img_2 = finder.castView(view, R.id.qualification_img_2, "field 'qualification_img_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The status image is bound as a field only and has no click handler.
    view = finder.findRequiredView(source, R.id.iv_auth_qualify, "field 'iv_auth_qualify'");
    target.iv_auth_qualify = finder.castView(view, R.id.iv_auth_qualify, "field 'iv_auth_qualify'");
    view = finder.findRequiredView(source, R.id.register_submit, "field 'register_submit' and method 'onClick'");
    target.register_submit = finder.castView(view, R.id.register_submit, "field 'register_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the nine fields set in bind, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_company = null;
    target.type_work_group = null;
    target.type_work_1 = null;
    target.type_work_2 = null;
    target.type_work_3 = null;
    target.qualification_img_1 = null;
    target.qualification_img_2 = null;
    target.iv_auth_qualify = null;
    target.register_submit = null;
  }
}
