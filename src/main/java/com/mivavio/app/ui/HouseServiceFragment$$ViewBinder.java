/*
 * Looks up the fragment's three required views by id: the service list, the empty-state text and
 * the empty-state container. It casts each one into the matching field and sets all three fields
 * to null on unbind. The description string passed with each lookup names the field in the error
 * raised when that view is missing.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class HouseServiceFragment$$ViewBinder<T extends com.mivavio.app.ui.HouseServiceFragment> implements ButterKnife.ViewBinder<T> {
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
