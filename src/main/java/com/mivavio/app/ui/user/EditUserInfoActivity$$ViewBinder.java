/*
 * Connects an EditUserInfoActivity to its layout: bind stores four required views in the
 * activity's fields and sends clicks on the age text and on the submit button to the activity's
 * one onClick, while unbind clears the fields again.
 */
package com.mivavio.app.ui.user;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field if the id is absent,
    // and castView does the same when the view is of the wrong type.
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv' and method 'onClick'");
    target.ageTv = finder.castView(view, R.id.age_tv, "field 'ageTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexSpinner = finder.castView(finder.findRequiredView(source, R.id.sex_spinner, "field 'sexSpinner'"), R.id.sex_spinner, "field 'sexSpinner'");
    target.editNickname = finder.castView(finder.findRequiredView(source, R.id.edit_nickname, "field 'editNickname'"), R.id.edit_nickname, "field 'editNickname'");
    target.editIcd = finder.castView(finder.findRequiredView(source, R.id.edit_icd, "field 'editIcd'"), R.id.edit_icd, "field 'editIcd'");
    // Submit gets no field, so unbind has nothing of it to clear; onClick must tell the two
    // buttons apart by the view passed in.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ageTv = null;
    target.sexSpinner = null;
    target.editNickname = null;
    target.editIcd = null;
  }
}
