/*
 * Finds the pull-to-refresh list and the empty-text view in the source by id and assigns them to
 * the activity's fields; findRequiredView throws if one is missing. unbind sets both fields back
 * to null.
 */
package com.mivavio.app.ui.serviceProject;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class AllRecommendProjectsActivity$$ViewBinder<T extends com.mivavio.app.ui.serviceProject.AllRecommendProjectsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.tv_empty = null;
    }
}
