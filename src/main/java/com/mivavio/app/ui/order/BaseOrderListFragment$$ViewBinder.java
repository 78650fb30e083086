/*
 * Binds BaseOrderListFragment's mEmpty to the required R.id.empty view through ButterKnife's
 * finder, which fails if the view is absent; unbind clears the reference again.
 */
package com.mivavio.app.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class BaseOrderListFragment$$ViewBinder<T extends BaseOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
  }

  @Override public void unbind(T target) {
    target.mEmpty = null;
  }
}
