/*
 * Binds a coupon row's seven views (name, amount, due date, status text, money icon and two
 * layouts) into the holder, and routes clicks on the row container to the holder's onClick. unbind
 * nulls those seven fields but does not remove the click listener set on the container.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class DiscountCouponItemHolder$$ViewBinder<T extends com.mivavio.app.ui.user.DiscountCouponItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    // The field name tvDisccountCount must match the holder's field exactly, since the binder
    // assigns it directly.
    view = finder.findRequiredView(source, R.id.tv_discount_count, "field 'tvDisccountCount'");
    target.tvDisccountCount = finder.castView(view, R.id.tv_discount_count, "field 'tvDisccountCount'");
    view = finder.findRequiredView(source, R.id.tv_cut_date, "field 'tvCutDate'");
    target.tvCutDate = finder.castView(view, R.id.tv_cut_date, "field 'tvCutDate'");
    view = finder.findRequiredView(source, R.id.tv_coupon_status, "field 'tvCouponStatus'");
    target.tvCouponStatus = finder.castView(view, R.id.tv_coupon_status, "field 'tvCouponStatus'");
    view = finder.findRequiredView(source, R.id.iv_money_icon, "field 'ivMoneyIcon'");
    target.ivMoneyIcon = finder.castView(view, R.id.iv_money_icon, "field 'ivMoneyIcon'");
    view = finder.findRequiredView(source, R.id.rl_discount_info, "field 'rlDiscountInfo'");
    target.rlDiscountInfo = finder.castView(view, R.id.rl_discount_info, "field 'rlDiscountInfo'");
    view = finder.findRequiredView(source, R.id.rl_discount_count, "field 'rlDiscountCount'");
    target.rlDiscountCount = finder.castView(view, R.id.rl_discount_count, "field 'rlDiscountCount'");
    // The row container is looked up only to attach the click listener; no holder field keeps it.
    view = finder.findRequiredView(source, R.id.ll_coupon_item, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * The holder's view fields become null here, so setData must not run after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvCouponName = null;
    target.tvDisccountCount = null;
    target.tvCutDate = null;
    target.tvCouponStatus = null;
    target.ivMoneyIcon = null;
    target.rlDiscountInfo = null;
    target.rlDiscountCount = null;
  }
}
