/*
 * Binds CategoryActivity's three view fields with ButterKnife and nulls them on unbind; a missing
 * id or a view of the wrong type fails in bind with a message naming the field.
 */
package com.mivavio.app.ui.category;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class CategoryActivity$$ViewBinder<T extends com.mivavio.app.ui.category.CategoryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_menu, "field 'lv_menu'");
        target.lv_menu = finder.castView(view, R.id.lv_menu, "field 'lv_menu'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The lv_cate_two field takes the view with id lv_home, matching the @Bind on that field.
        view = finder.findRequiredView(source, R.id.lv_home, "field 'lv_cate_two'");
        target.lv_cate_two = finder.castView(view, R.id.lv_home, "field 'lv_cate_two'");
    }

    @Override
    public void unbind(T target) {
        target.lv_menu = null;
        target.tv_title = null;
        target.lv_cate_two = null;
    }
}
