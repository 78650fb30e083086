/*
 * Connects SignatureActivity to its layout. It looks up the signature EditText and the ScrollView
 * by id and stores them in the target's fields. It also sends taps on the submit view to
 * target.onClick through a DebouncingOnClickListener. unbind clears the two view fields.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field or method in that error.
    target.et_signature = finder.castView(finder.<View>findRequiredView(source, R.id.et_signature_content, "field 'et_signature'"), R.id.et_signature_content, "field 'et_signature'");
    target.sv_resume = finder.castView(finder.<View>findRequiredView(source, R.id.sv_resume, "field 'sv_resume'"), R.id.sv_resume, "field 'sv_resume'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_signature = null;
    target.sv_resume = null;
  }
}
