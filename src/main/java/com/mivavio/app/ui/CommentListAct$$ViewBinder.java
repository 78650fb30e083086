/*
 * Looks up the comment screen's ViewPager and TabLayout by id and stores them in the activity.
 * bind fails if either is missing, and unbind clears both fields.
 */
package com.mivavio.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class CommentListAct$$ViewBinder<T extends CommentListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
