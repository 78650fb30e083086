/*
 * Connects CouponCenterAct to its layout. bind stores the view pager, tab layout and rule text
 * view in the activity's fields, and sends clicks on the rule, exchange and center views to
 * target.onClick through debouncing listeners. unbind nulls those three fields and leaves the
 * click listeners in place.
 */
package com.mivavio.app.ui.coupon;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class CouponCenterAct$$ViewBinder<T extends CouponCenterAct> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    // The rule view is found once and used both for the field and for the click listener; the
    // exchange and center views get a listener only and are kept in no field.
    view = finder.findRequiredView(source, R.id.tv_coupon_rule, "field 'tv_coupon_rule' and method 'onClick'");
    target.tv_coupon_rule = finder.castView(view, R.id.tv_coupon_rule, "field 'tv_coupon_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exchange_coupon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.tv_coupon_rule = null;
  }
}
