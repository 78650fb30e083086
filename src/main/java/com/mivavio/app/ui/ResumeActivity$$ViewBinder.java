/*
 * Connects ResumeActivity to its layout. bind looks up the editor and the scroll view by ID and
 * casts them into the activity's fields, and sends taps on the submit view to the activity's
 * onClick. unbind clears both fields so the activity no longer holds those views.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class ResumeActivity$$ViewBinder<T extends ResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_resume_content, "field 'et_resume'");
    target.et_resume = finder.castView(view, R.id.et_resume_content, "field 'et_resume'");
    view = finder.findRequiredView(source, R.id.sv_resume, "field 'sv_resume'");
    target.sv_resume = finder.castView(view, R.id.sv_resume, "field 'sv_resume'");
    // The submit view gets no field; it is looked up only so that a click listener can be attached
    // to it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_resume = null;
    target.sv_resume = null;
  }
}
