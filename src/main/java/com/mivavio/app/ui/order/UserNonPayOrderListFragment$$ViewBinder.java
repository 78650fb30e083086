/*
 * Wires the Butter Knife binding for the unpaid-order fragment. After the parent binder fills the
 * inherited views, it looks up the required pull-to-refresh list by id into listView, and unbind
 * clears that field after the parent.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserNonPayOrderListFragment$$ViewBinder<T extends UserNonPayOrderListFragment>
        extends BaseUserOrderListLordMoreFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.listView = (PullToRefreshListView) finder
                .castView((View) finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'"),
                        R.id.PullToRefreshListView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the reference lets the destroyed view hierarchy be released.
        target.listView = null;
    }
}
