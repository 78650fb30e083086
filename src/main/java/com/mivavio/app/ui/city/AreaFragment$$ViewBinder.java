/*
 * ButterKnife binder for AreaFragment: bind finds the list view with id lv_select_area in the
 * source and assigns it to mRefreshListView, and unbind sets that field back to null.
 */
package com.mivavio.app.ui.city;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class AreaFragment$$ViewBinder<T extends com.mivavio.app.ui.city.AreaFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the string only names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.lv_select_area, "field 'mRefreshListView'");
    target.mRefreshListView = (ListView) finder.castView(view, R.id.lv_select_area, "field 'mRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshListView = null;
  }
}
