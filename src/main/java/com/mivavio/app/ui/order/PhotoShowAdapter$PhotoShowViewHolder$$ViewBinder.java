/*
 * Binds the holder's photo_add image view from id iv_photo_add, failing with the quoted field text
 * if the row layout lacks it, and clears the field on unbind.
 */
package com.mivavio.app.ui.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class PhotoShowAdapter$PhotoShowViewHolder$$ViewBinder<T extends PhotoShowAdapter.PhotoShowViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_photo_add, "field 'photo_add'");
        target.photo_add = (ImageView) finder.castView(view, R.id.iv_photo_add, "field 'photo_add'");
    }

    @Override
    public void unbind(T target) {
        target.photo_add = null;
    }
}
