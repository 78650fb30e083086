/*
 * Wires a NurseServiceFragment to its layout: bind looks up the service list, the empty-state text
 * and the empty-state container by id and stores each in the target's field, and unbind sets those
 * three fields back to null.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class NurseServiceFragment$$ViewBinder<T extends NurseServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at bind time if one of these ids is missing from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_service, "field 'lv_service'");
    target.lv_service = finder.castView(view, R.id.lv_service, "field 'lv_service'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override public void unbind(T target) {
    target.lv_service = null;
    target.tv_no_data = null;
    target.rl_no_data = null;
  }
}
