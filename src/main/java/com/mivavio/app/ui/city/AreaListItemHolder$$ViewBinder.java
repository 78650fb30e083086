/*
 * ButterKnife binder for AreaListItemHolder: bind finds the required TextView tv_area in the
 * source view and casts it into the holder's field, and unbind sets that field back to null.
 */
package com.mivavio.app.ui.city;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class AreaListItemHolder$$ViewBinder<T extends com.mivavio.app.ui.city.AreaListItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = (TextView) finder.castView(view, R.id.tv_area, "field 'tv_area'");
  }

  @Override public void unbind(T target) {
    target.tv_area = null;
  }
}
