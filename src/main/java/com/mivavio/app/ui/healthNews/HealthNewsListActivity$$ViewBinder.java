/*
 * Wires the list screen's views into its fields. bind looks up the pull-to-refresh list, the
 * empty-state text, the ad container, the ad pager and its page indicator by resource id, and
 * fails with the quoted field name if one is absent. unbind clears the same five fields.
 */
package com.mivavio.app.ui.healthNews;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.mivavio.app.ui.adv.indicator.CirclePageIndicator;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HealthNewsListActivity$$ViewBinder<T extends HealthNewsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
        // The ad container is stored as a plain View, so it needs no cast step like the other
        // four.
        target.v_advertisement = finder.findRequiredView(source, R.id.v_ad, "field 'v_advertisement'");
        target.vp_advertisement =
                finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'vp_advertisement'"), R.id.pager, "field 'vp_advertisement'");
        target.indicator =
                finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets go of the views once the target is unbound.
        target.listView = null;
        target.tv_empty = null;
        target.v_advertisement = null;
        target.vp_advertisement = null;
        target.indicator = null;
    }
}
