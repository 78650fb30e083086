/*
 * Finds the fragment's required list view by id and casts it into the listview field during bind,
 * then clears that field on unbind.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class HouseKeepServicesFragment$$ViewBinder<T extends com.mivavio.app.ui.HouseKeepServicesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
