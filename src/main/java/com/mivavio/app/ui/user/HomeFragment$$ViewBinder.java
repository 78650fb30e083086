/*
 * Wires HomeFragment's view fields and click handlers to the inflated layout, and later releases
 * them. bind looks up each view in source by resource id, casts it to the field's type and stores
 * it on target. Six views, tv_city among them, get a debouncing listener that forwards to
 * target.onClick, so the fragment tells them apart by view id. unbind runs after bind and only
 * nulls the nine fields, leaving the listeners on the views.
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

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup uses findRequiredView, so a layout without one of these ids fails here with
        // an error carrying the quoted description, instead of leaving a null field.
        target.v_advertisement = (View) finder.findRequiredView(source, R.id.v_ad, "field 'v_advertisement'");
        // castView checks the found view against the field's type; the id and description are
        // repeated only for its error message.
        target.vp_advertisement = (ViewPager)
                finder.castView((View) finder.findRequiredView(source, R.id.pager,
                        "field 'vp_advertisement'"), R.id.pager,
                        "field 'vp_advertisement'");
        target.indicator = (CirclePageIndicator)
                finder.castView((View) finder.findRequiredView(source, R.id.indicator,
                        "field 'indicator'"), R.id.indicator,
                        "field 'indicator'");

        // One local is reused for each clickable view; the listeners capture target, not this
        // local, so reassigning it does not change earlier listeners.
        View view;
        // tv_city is both a field and a click source, so one lookup serves both and its
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
        target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; every handler
        // here funnels into the single target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.lv_news = (MyListView)
                finder.castView((View) finder.findRequiredView(source, R.id.lv_news,
                        "field 'lv_news'"), R.id.lv_news,
                        "field 'lv_news'");
        target.lv_hot_project = (MyListView)
                finder.castView((View) finder.findRequiredView(source, R.id.lv_hot_project,
                        "field 'lv_hot_project'"), R.id.lv_hot_project,
                        "field 'lv_hot_project'");
        target.ts_msg = (TextSwitcher)
                finder.castView((View) finder.findRequiredView(source, R.id.ts_msg,
                        "field 'ts_msg'"), R.id.ts_msg,
                        "field 'ts_msg'");
        target.swipeRefreshLayout = (SwipeRefreshLayout)
                finder.castView((View) finder.findRequiredView(source, R.id.sl_home,
                        "field 'swipeRefreshLayout'"), R.id.sl_home,
                        "field 'swipeRefreshLayout'");
        target.navGridView = (HorizontalGridView)
                finder.castView((View) finder.findRequiredView(source, R.id.main_nav_area,
                        "field 'navGridView'"), R.id.main_nav_area,
                        "field 'navGridView'");

        // These five views have no field and exist only as click sources, so unbind has nothing of
        // theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.tv_all_news, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_all_projecct, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_all_dynamic, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_all_comment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

    }

    /**
     * Nulls every field that bind assigned so the fragment no longer holds the view tree; the
     * click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.v_advertisement = null;
        target.vp_advertisement = null;
        target.indicator = null;
        target.tv_city = null;
        target.lv_news = null;
        target.lv_hot_project = null;
        target.ts_msg = null;
        target.swipeRefreshLayout = null;
        target.navGridView = null;

    }
}
