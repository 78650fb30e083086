/*
 * Connects the housekeeping screen's layout to its view fields and click handler. bind runs first:
 * it looks up each view by resource ID, casts it to its field's type and stores it on the target.
 * It then attaches one click handler to the three "more" links, and each handler forwards to
 * target.onClick. unbind later clears the stored view fields so the target no longer holds them.
 */
package com.mivavio.app.ui.housekeeping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

/**
 * The type bound T restricts this binder to HousekeepingActivity and its subclasses, because it
 * writes that activity's package-visible fields directly.
 */
public class HousekeepingActivity$$ViewBinder<T extends com.mivavio.app.ui.housekeeping.HousekeepingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails if its ID is missing from source, and the quoted
     * description names the field or method in that failure message. castView casts the found view
     * to the type of the field being assigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // v_advertisement is declared as a plain View, so the found view is assigned without a
        // castView step.
        view = finder.findRequiredView(source, R.id.v_ad, "field 'v_advertisement'");
        target.v_advertisement = view;
        view = finder.findRequiredView(source, R.id.pager, "field 'vp_advertisement'");
        target.vp_advertisement = finder.castView(view, R.id.pager, "field 'vp_advertisement'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.rl_hot_project, "field 'rl_hot_project'");
        target.rl_hot_project = finder.castView(view, R.id.rl_hot_project, "field 'rl_hot_project'");
        view = finder.findRequiredView(source, R.id.lv_hot_project, "field 'lv_hot_project'");
        target.lv_hot_project = finder.castView(view, R.id.lv_hot_project, "field 'lv_hot_project'");
        view = finder.findRequiredView(source, R.id.tl_hot_project, "field 'tl_hot_project'");
        target.tl_hot_project = finder.castView(view, R.id.tl_hot_project, "field 'tl_hot_project'");
        view = finder.findRequiredView(source, R.id.rl_recommend_org, "field 'rl_recommend_org'");
        target.rl_recommend_org = finder.castView(view, R.id.rl_recommend_org, "field 'rl_recommend_org'");
        view = finder.findRequiredView(source, R.id.gv_recommend_org, "field 'gv_recommend_org'");
        target.gv_recommend_org = finder.castView(view, R.id.gv_recommend_org, "field 'gv_recommend_org'");
        view = finder.findRequiredView(source, R.id.rl_recommend_servicer, "field 'rl_recommend_servicer'");
        target.rl_recommend_servicer = finder.castView(view, R.id.rl_recommend_servicer, "field 'rl_recommend_servicer'");
        view = finder.findRequiredView(source, R.id.lv_recommend_servicer, "field 'lv_recommend_servicer'");
        target.lv_recommend_servicer = finder.castView(view, R.id.lv_recommend_servicer, "field 'lv_recommend_servicer'");
        view = finder.findRequiredView(source, R.id.tl_recommend_servicer, "field 'tl_recommend_servicer'");
        target.tl_recommend_servicer = finder.castView(view, R.id.tl_recommend_servicer, "field 'tl_recommend_servicer'");
        view = finder.findRequiredView(source, R.id.sl_home, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.sl_home, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.main_nav_area, "field 'navGridView'");
        target.navGridView = finder.castView(view, R.id.main_nav_area, "field 'navGridView'");
        // All three "more" links send clicks to the same target.onClick method, which tells them
        // apart by view ID. The views themselves are not stored in any field.
        view = finder.findRequiredView(source, R.id.tv_more_project, "method 'onClick'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. This keeps
        // a double tap from starting the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_more_org, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_more_servicer, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only the thirteen fields assigned in bind are cleared here. The click listeners stay
     * attached to their views.
     */
    @Override public void unbind(T target) {
        target.v_advertisement = null;
        target.vp_advertisement = null;
        target.indicator = null;
        target.rl_hot_project = null;
        target.lv_hot_project = null;
        target.tl_hot_project = null;
        target.rl_recommend_org = null;
        target.gv_recommend_org = null;
        target.rl_recommend_servicer = null;
        target.lv_recommend_servicer = null;
        target.tl_recommend_servicer = null;
        target.swipeRefreshLayout = null;
        target.navGridView = null;
    }
}
