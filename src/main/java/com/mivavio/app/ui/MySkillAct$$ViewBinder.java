/*
 * Wires a MySkillAct to its layout: bind looks up the list by id and stores it in the target, and
 * sends debounced taps on the submit view to the target's onClick; unbind clears only the list
 * field.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class MySkillAct$$ViewBinder<T extends MySkillAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_skill, "field 'lv_skill'");
    target.lv_skill = finder.castView(view, R.id.lv_skill, "field 'lv_skill'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override public void unbind(T target) {
    target.lv_skill = null;
  }
}
