/*
 * Binds four views from the UseCouponAct layout into the activity's fields and sends clicks on the
 * bottom bar to the activity's onClick, and unbind clears the same four fields again.
 * findRequiredView fails with the given description if an id is missing from the layout.
 */
package com.mivavio.app.ui.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class UseCouponAct$$ViewBinder<T extends UseCouponAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.ll_ok, "field 'll_ok'");
    target.ll_ok = finder.castView(view, R.id.ll_ok, "field 'll_ok'");
    // The bottom bar is both stored as a field and given a click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onClick'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    // The debouncing listener drops a rapid repeat tap, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.ll_ok = null;
    target.rl_bottom = null;
  }
}
