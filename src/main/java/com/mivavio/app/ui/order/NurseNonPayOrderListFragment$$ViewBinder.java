/*
 * Wires the fragment's listView field to the layout view with id PullToRefreshListView. bind lets
 * the superclass bind its own fields first, then finds the required view and casts it to the
 * field's type. unbind clears the reference after the superclass unbinds.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NurseNonPayOrderListFragment$$ViewBinder<T extends NurseNonPayOrderListFragment> extends BaseOrderListLordMoreFragment$$ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);

        target.listView = null;
    }
}
