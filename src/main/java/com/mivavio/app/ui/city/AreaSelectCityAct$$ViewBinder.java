/*
 * Looks up the view with id fl_content in the source, casts it to FrameLayout and assigns it to
 * the activity's fl_content field; unbind sets that field back to null.
 */
package com.mivavio.app.ui.city;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class AreaSelectCityAct$$ViewBinder<T extends AreaSelectCityAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.fl_content = (FrameLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.fl_content, "field 'fl_content'"), R.id.fl_content, "field 'fl_content'");
    }

    @Override public void unbind(T target) {
        target.fl_content = null;
    }
}
