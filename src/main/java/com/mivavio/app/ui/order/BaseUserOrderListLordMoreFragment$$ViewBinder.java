/*
 * Wires the fragment's empty-state view: bind looks up the required view with id empty and casts
 * it into mEmpty, and unbind sets that field back to null.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class BaseUserOrderListLordMoreFragment$$ViewBinder<T extends BaseUserOrderListLordMoreFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
  }

  @Override public void unbind(T target) {
    target.mEmpty = null;
  }
}
