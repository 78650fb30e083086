/*
 * Connects PayActivity's annotated view fields and its click handler to the inflated layout. bind
 * looks up each required view by resource id through the Finder, casts it to the field's type and
 * stores it on the target. It also routes clicks on four views to the one target.click method.
 * unbind later clears the same field references. bind must run after the layout exists, because
 * every lookup is required.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

/**
 * Typed to PayActivity so it can write that class's package-visible fields directly.
 */
public class PayActivity$$ViewBinder<T extends com.mivavio.app.ui.order.PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and the Finder decides how to search it. Each
   * required lookup fails with the given description when the id is not found, so a missing view
   * stops binding at that point instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv'");
    target.avatarIv = finder.castView(view, R.id.avatar_iv, "field 'avatarIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.job_tv, "field 'jobTv'");
    target.jobTv = finder.castView(view, R.id.job_tv, "field 'jobTv'");
    view = finder.findRequiredView(source, R.id.order_count_tv, "field 'orderCountTv'");
    target.orderCountTv = finder.castView(view, R.id.order_count_tv, "field 'orderCountTv'");
    view = finder.findRequiredView(source, R.id.nurse_ratingBar, "field 'nurseRatingBar'");
    target.nurseRatingBar = finder.castView(view, R.id.nurse_ratingBar, "field 'nurseRatingBar'");
    view = finder.findRequiredView(source, R.id.choose_ratingbar, "field 'chooseRatingBar'");
    target.chooseRatingBar = finder.castView(view, R.id.choose_ratingbar, "field 'chooseRatingBar'");
    // The discount coupon row is both a field and a click target, so the same looked-up view is
    // cast into the field and then given a listener.
    view = finder.findRequiredView(source, R.id.discount_coupon, "field 'discountCoupon' and method 'click'");
    target.discountCoupon = finder.castView(view, R.id.discount_coupon, "field 'discountCoupon'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // forwards the view to click; click then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon_count1, "field 'tvCouponCount'");
    target.tvCouponCount = finder.castView(view, R.id.tv_coupon_count1, "field 'tvCouponCount'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_real_pay_content, "field 'tv_real_pay_content'");
    target.tv_real_pay_content = finder.castView(view, R.id.tv_real_pay_content, "field 'tv_real_pay_content'");
    view = finder.findRequiredView(source, R.id.iv_righte_arrow, "field 'iv_righte_arrow'");
    target.iv_righte_arrow = finder.castView(view, R.id.iv_righte_arrow, "field 'iv_righte_arrow'");
    view = finder.findRequiredView(source, R.id.rl_gov, "field 'rl_gov'");
    target.rl_gov = finder.castView(view, R.id.rl_gov, "field 'rl_gov'");
    view = finder.findRequiredView(source, R.id.tv_gov_supply, "field 'tv_gov_supply'");
    target.tv_gov_supply = finder.castView(view, R.id.tv_gov_supply, "field 'tv_gov_supply'");
    view = finder.findRequiredView(source, R.id.tv_gov_available, "field 'tv_gov_available'");
    target.tv_gov_available = finder.castView(view, R.id.tv_gov_available, "field 'tv_gov_available'");
    view = finder.findRequiredView(source, R.id.et_gov, "field 'et_gov'");
    target.et_gov = finder.castView(view, R.id.et_gov, "field 'et_gov'");
    view = finder.findRequiredView(source, R.id.tv_gov_money, "field 'tv_gov_money'");
    target.tv_gov_money = finder.castView(view, R.id.tv_gov_money, "field 'tv_gov_money'");
    view = finder.findRequiredView(source, R.id.tv_call_nurse, "field 'tv_call_nurse'");
    target.tv_call_nurse = finder.castView(view, R.id.tv_call_nurse, "field 'tv_call_nurse'");
    view = finder.findRequiredView(source, R.id.cb_wxpay, "field 'cb_wxpay'");
    target.cb_wxpay = finder.castView(view, R.id.cb_wxpay, "field 'cb_wxpay'");
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cb_alipay'");
    target.cb_alipay = finder.castView(view, R.id.cb_alipay, "field 'cb_alipay'");
    view = finder.findRequiredView(source, R.id.rl_item_base, "field 'nurse_info_layout'");
    target.nurse_info_layout = finder.castView(view, R.id.rl_item_base, "field 'nurse_info_layout'");
    // The refund-rule text is bound the same way as the coupon row: it is stored in a field and
    // made clickable.
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'refundrule' and method 'click'");
    target.refundrule = finder.castView(view, R.id.tv_refund, "field 'refundrule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The commit button and the call icon have no fields, only click wiring, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_iv, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer references the views.
   * Listeners set on the views stay in place.
   */
  @Override public void unbind(T target) {
    target.avatarIv = null;
    target.nameTv = null;
    target.jobTv = null;
    target.orderCountTv = null;
    target.nurseRatingBar = null;
    target.chooseRatingBar = null;
    target.discountCoupon = null;
    target.tvCouponCount = null;
    target.tv_evaluate = null;
    target.tv_money = null;
    target.tv_real_pay_content = null;
    target.iv_righte_arrow = null;
    target.rl_gov = null;
    target.tv_gov_supply = null;
    target.tv_gov_available = null;
    target.et_gov = null;
    target.tv_gov_money = null;
    target.tv_call_nurse = null;
    target.cb_wxpay = null;
    target.cb_alipay = null;
    target.nurse_info_layout = null;
    target.refundrule = null;
  }
}
