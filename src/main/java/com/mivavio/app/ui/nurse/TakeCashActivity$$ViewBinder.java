/*
 * Wires TakeCashActivity's views for a ButterKnife binding. bind looks up each id in the source,
 * casts the view into the activity's field, and for the six clickable ids attaches a debouncing
 * listener that forwards to the activity's single onClick. unbind clears the stored fields
 * afterwards. Every id goes through findRequiredView, so a layout lacking any of them fails during
 * bind instead of later.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class TakeCashActivity$$ViewBinder<T extends TakeCashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused from one lookup to the next, so for ids that are both a field and a
   * click target the listener lands on the same view just stored. Each description string names
   * the field or method for the error raised when that id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aveilable_money, "field 'tv_aveilable_money'");
    target.tv_aveilable_money = finder.castView(view, R.id.tv_aveilable_money, "field 'tv_aveilable_money'");
    view = finder.findRequiredView(source, R.id.tv_bankCard, "field 'tv_bankCard'");
    target.tv_bankCard = finder.castView(view, R.id.tv_bankCard, "field 'tv_bankCard'");
    view = finder.findRequiredView(source, R.id.et_take_cash, "field 'et_take_cash'");
    target.et_take_cash = finder.castView(view, R.id.et_take_cash, "field 'et_take_cash'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still inside
    // its debounce window, then calls doClick, which hands the view to the activity's onClick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tv_bankName'");
    target.tv_bankName = finder.castView(view, R.id.tv_bankName, "field 'tv_bankName'");
    view = finder.findRequiredView(source, R.id.iv_arror_right, "field 'ivChooseCards'");
    target.ivChooseCards = finder.castView(view, R.id.iv_arror_right, "field 'ivChooseCards'");
    view = finder.findRequiredView(source, R.id.tv_takeall, "field 'tvTakeall' and method 'onClick'");
    target.tvTakeall = finder.castView(view, R.id.tv_takeall, "field 'tvTakeall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'onClick'");
    target.tv_rule = finder.castView(view, R.id.tv_rule, "field 'tv_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_clear, btn_take_detail and rl_chooseCard get only a listener and no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_take_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_chooseCard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eight view fields set in bind. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_aveilable_money = null;
    target.tv_bankCard = null;
    target.et_take_cash = null;
    target.bt_submit = null;
    target.tv_bankName = null;
    target.ivChooseCards = null;
    target.tvTakeall = null;
    target.tv_rule = null;
  }
}
