/*
 * Binds the activity's pull-to-refresh container and list view from the inflated layout into the
 * target's package-visible fields through ButterKnife's finder, and clears both on unbind.
 */
package com.mivavio.app.ui.knowledge;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class KnowledgeActivity$$ViewBinder<T extends KnowledgeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of yielding null when the id is absent, so a layout
        // missing either view breaks at bind time rather than on first use.
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    /**
     * After this the fields are null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
