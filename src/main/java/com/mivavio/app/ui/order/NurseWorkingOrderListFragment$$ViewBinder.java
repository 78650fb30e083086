/*
 * Binds the view with id PullToRefreshListView into listView after the parent binder binds its own
 * fields, and clears listView after the parent unbinds.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NurseWorkingOrderListFragment$$ViewBinder<T extends NurseWorkingOrderListFragment> extends BaseOrderListLordMoreFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Fails with the quoted field text in its message if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.listView = null;
    }
}
