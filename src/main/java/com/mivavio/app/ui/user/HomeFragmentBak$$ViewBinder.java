/*
 * Binds the home fragment's views and click handlers from its layout. bind looks up each required
 * view by id, casts it to the field's type and stores it on the target, then sends clicks on six
 * views to the target's single onClick, which tells them apart by id. unbind clears the nine view
 * fields and leaves the listeners on the views. Each lookup passes a string naming the field or
 * method, and the finder puts that string in the error it raises when a view is missing or has the
 * wrong type.
 */
package com.mivavio.app.ui.user;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;
import com.mivavio.app.ui.adv.indicator.CirclePageIndicator;
import com.mivavio.app.widget.MyListView;
import com.github.gzuliyujiang.hgv.HorizontalGridView;

public class HomeFragmentBak$$ViewBinder<T extends HomeFragmentBak> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // v_ad is kept as a plain View, so it needs no castView step.
    view = finder.findRequiredView(source, R.id.v_ad, "field 'v_advertisement'");
    target.v_advertisement = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'vp_advertisement'");
    target.vp_advertisement = (ViewPager) finder.castView(view, R.id.pager, "field 'vp_advertisement'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    // tv_city is both a stored field and a click source, so this one lookup feeds both the cast
    // and the listener below.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
    // DebouncingOnClickListener drops a click that comes right after another, then forwards the
    // view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_news, "field 'lv_news'");
    target.lv_news = (MyListView) finder.castView(view, R.id.lv_news, "field 'lv_news'");
    view = finder.findRequiredView(source, R.id.lv_hot_project, "field 'lv_hot_project'");
    target.lv_hot_project = (MyListView) finder.castView(view, R.id.lv_hot_project, "field 'lv_hot_project'");
    view = finder.findRequiredView(source, R.id.ts_msg, "field 'ts_msg'");
    target.ts_msg = (TextSwitcher) finder.castView(view, R.id.ts_msg, "field 'ts_msg'");
    view = finder.findRequiredView(source, R.id.sl_home, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.sl_home, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.main_nav_area, "field 'horizontalGridView'");
    target.horizontalGridView = (HorizontalGridView) finder.castView(view, R.id.main_nav_area, "field 'horizontalGridView'");
    // The next five views are looked up only to attach the shared click forwarder; the target
    // keeps no field for them.
    view = finder.findRequiredView(source, R.id.tv_all_news, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_projecct, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_dynamic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.v_advertisement = null;
    target.vp_advertisement = null;
    target.indicator = null;
    target.tv_city = null;
    target.lv_news = null;
    target.lv_hot_project = null;
    target.ts_msg = null;
    target.swipeRefreshLayout = null;
    target.horizontalGridView = null;
  }
}
