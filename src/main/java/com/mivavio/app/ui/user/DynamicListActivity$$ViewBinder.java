/*
 * Copies the activity's pull-to-refresh list and its empty-state text view from the inflated
 * layout into the target's fields, and sets both fields back to null on unbind.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DynamicListActivity$$ViewBinder<T extends DynamicListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If either view id is absent, findRequiredView fails and the quoted field name goes into
        // the error message.
        view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.tv_empty = null;
    }
}
