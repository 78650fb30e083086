/*
 * Binds the activity's view fields to the views in its layout for ButterKnife and releases them
 * again. bind lets the parent binder fill the inherited fields first, then looks up each of the
 * eight view ids in source and casts the view to the field's declared type. unbind calls the
 * parent and then clears the same eight fields, so the two methods must always list the same
 * fields.
 */
package com.mivavio.app.ui.nurse;

import butterknife.ButterKnife.Finder;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.BaseMainActivity$$ViewBinder;

public class NurseTakeOrderActivity$$ViewBinder<T extends NurseTakeOrderActivity> extends BaseMainActivity$$ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    // The base class's views are bound first, so they are ready before this class's own fields are
    // set.
    super.bind(finder, target, source);
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field in that error; castView then casts the view to the type of mViewPager.
    target.mViewPager = finder.castView((android.view.View) finder.findRequiredView(
    source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    target.mTabLayout = finder.castView((android.view.View) finder.findRequiredView(
    source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mSeekHelpCount = finder.castView((android.view.View) finder.findRequiredView(
    source, R.id.tv_seek_help_count, "field 'mSeekHelpCount'"), R.id.tv_seek_help_count, "field 'mSeekHelpCount'");
    target.ic_top_dot_left = finder.castView((android.view.View) finder.findRequiredView(
    source, R.id.ic_top_dot_left, "field 'ic_top_dot_left'"), R.id.ic_top_dot_left, "field 'ic_top_dot_left'");
    target.ic_top_dot_right = finder.castView((android.view.View) finder.findRequiredView(
    source, R.id.ic_top_dot_right, "field 'ic_top_dot_right'"), R.id.ic_top_dot_right, "field 'ic_top_dot_right'");
    target.tv_select_city = finder.castView((android.view.View) finder.findRequiredView(
    source, R.id.tv_select_city, "field 'tv_select_city'"), R.id.tv_select_city, "field 'tv_select_city'");
    target.iv_select_city = finder.castView((android.view.View) finder.findRequiredView(
    source, R.id.iv_select_city, "field 'iv_select_city'"), R.id.iv_select_city, "field 'iv_select_city'");
    target.rl_insurance_tip = finder.castView((android.view.View) finder.findRequiredView(
    source, R.id.rl_insurance_tip, "field 'rl_insurance_tip'"), R.id.rl_insurance_tip, "field 'rl_insurance_tip'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to views once the layout is gone.
    super.unbind(target);
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mSeekHelpCount = null;
    target.ic_top_dot_left = null;
    target.ic_top_dot_right = null;
    target.tv_select_city = null;
    target.iv_select_city = null;
    target.rl_insurance_tip = null;
  }

}
