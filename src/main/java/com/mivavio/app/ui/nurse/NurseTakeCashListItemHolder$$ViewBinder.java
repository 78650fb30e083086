/*
 * Binds the nine text views of a NurseTakeCashListItemHolder row by id, so setData can fill them.
 * Bind must run once per inflated row before any data is shown. Unbind nulls all nine fields so
 * the holder stops pointing at its row's views.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class NurseTakeCashListItemHolder$$ViewBinder<T extends NurseTakeCashListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field whenever an id is missing, so every
    // layout used with this holder must contain all nine ids.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    // castView checks each found view against the field's TextView type, so a layout that uses
    // another widget under one of these ids fails at bind time.
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
    view = finder.findRequiredView(source, R.id.tv_transfered_time, "field 'tv_transfered_time'");
    target.tv_transfered_time = finder.castView(view, R.id.tv_transfered_time, "field 'tv_transfered_time'");
    view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tv_bankName'");
    target.tv_bankName = finder.castView(view, R.id.tv_bankName, "field 'tv_bankName'");
    view = finder.findRequiredView(source, R.id.tv_take_cash_id, "field 'tv_take_cash_id'");
    target.tv_take_cash_id = finder.castView(view, R.id.tv_take_cash_id, "field 'tv_take_cash_id'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_payfee, "field 'tv_payfee'");
    target.tv_payfee = finder.castView(view, R.id.tv_payfee, "field 'tv_payfee'");
    view = finder.findRequiredView(source, R.id.tv_realget, "field 'tv_realget'");
    target.tv_realget = finder.castView(view, R.id.tv_realget, "field 'tv_realget'");
  }

  @Override public void unbind(T target) {
    // The fields are cleared in the same order they were bound, so they line up one to one with
    // the bind calls above.
    target.tv_money = null;
    target.tv_status = null;
    target.tv_create_time = null;
    target.tv_transfered_time = null;
    target.tv_bankName = null;
    target.tv_take_cash_id = null;
    target.tv_remark = null;
    target.tv_payfee = null;
    target.tv_realget = null;
  }
}
