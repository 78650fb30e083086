/*
 * Binds the activity's coupon list and its empty-state text view by resource id, and clears both
 * on unbind. findRequiredView fails when an id is missing from the layout, and castView converts
 * the view to the field's type.
 */
package com.mivavio.app.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class DiscountCouponActivity$$ViewBinder<T extends com.mivavio.app.ui.user.DiscountCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references means the activity no longer holds views after unbinding.
    target.recyclerView = null;
    target.emptyView = null;
  }
}
