/*
 * Binds OrderFragment's view pager and tab layout fields from the fragment's root view, and nulls
 * both on unbind. A missing id makes findRequiredView fail with the quoted field name.
 */
package com.mivavio.app.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class OrderFragment$$ViewBinder<T extends com.mivavio.app.ui.user.OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
  }

  /**
   * After this runs, any code that touches mViewPager or mTabLayout gets null.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
