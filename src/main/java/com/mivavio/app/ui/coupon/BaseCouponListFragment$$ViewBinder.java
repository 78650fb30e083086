/*
 * Copies the fragment's pull-to-refresh list and its empty-coupon placeholder out of the inflated
 * layout into the fragment's fields, failing if either id is missing from the source view.
 */
package com.mivavio.app.ui.coupon;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BaseCouponListFragment$$ViewBinder<T extends BaseCouponListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.rl_no_coupon, "field 'rl_no_coupon'");
        target.rl_no_coupon = finder.castView(view, R.id.rl_no_coupon, "field 'rl_no_coupon'");
    }

    /**
     * Clears both view references so the fragment does not keep views after they are released;
     * those fields must not be used again until bind runs.
     */
    @Override
    public void unbind(T target) {
        target.listView = null;
        target.rl_no_coupon = null;

    }
}
