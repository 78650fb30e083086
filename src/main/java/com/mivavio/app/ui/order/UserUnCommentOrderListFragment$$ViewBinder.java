/*
 * Binds the pull-to-refresh list of the to-comment orders fragment into listView after the base
 * binder runs, and nulls it on unbind.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserUnCommentOrderListFragment$$ViewBinder<T extends UserUnCommentOrderListFragment> extends BaseUserOrderListLordMoreFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Cleared after the base unbind, so the fragment keeps no reference to the list view once
        // it is unbound.
        target.listView = null;
    }
}
