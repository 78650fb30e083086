/*
 * Looks up the six views of a house-service list row by id and stores each in the matching field
 * of the holder, and unbind sets all six back to null.
 */
package com.mivavio.app.ui.user;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class HouseServiceListItemHolder$$ViewBinder<T extends HouseServiceListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id or a view of the wrong type stops binding with an
    // error naming the field, so the row layout must hold all six.
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cb_check'");
    target.cb_check = finder.castView(view, R.id.cb_check, "field 'cb_check'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'iv_minus'");
    target.iv_minus = finder.castView(view, R.id.iv_minus, "field 'iv_minus'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
  }

  /**
   * Only the holder's fields are cleared; the views and any listeners set on them stay as they
   * are.
   */
  @Override public void unbind(T target) {
    target.cb_check = null;
    target.tv_name = null;
    target.tv_price = null;
    target.iv_minus = null;
    target.iv_add = null;
    target.tv_number = null;
  }
}
