/*
 * Finds the grid, toolbar and empty-text views in the source by id and assigns them to the
 * activity's fields; findRequiredView throws if one is missing. unbind sets the same three fields
 * back to null.
 */
package com.mivavio.app.ui.serviceItem;

import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class ServiceItemListActivity$$ViewBinder<T extends com.mivavio.app.ui.serviceItem.ServiceItemListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_item, "field 'gv_item'");
        target.gv_item = finder.castView(view, R.id.gv_item, "field 'gv_item'");
        // The toolbar id fills the field tb_Nav; each description string names the field in the
        // error if the view is absent.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'tb_Nav'");
        target.tb_Nav = finder.castView(view, R.id.toolbar, "field 'tb_Nav'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    }

    @Override public void unbind(T target) {
        target.gv_item = null;
        target.tb_Nav = null;
        target.tv_empty = null;
    }
}
