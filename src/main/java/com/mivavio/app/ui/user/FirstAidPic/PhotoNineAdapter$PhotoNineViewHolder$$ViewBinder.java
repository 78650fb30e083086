/*
 * Binds the two ImageViews of a PhotoNineViewHolder by looking up iv_photo_add and iv_photo_del in
 * the item view and casting them into photo_add and photo_del. findRequiredView fails when either
 * id is absent. unbind sets both fields back to null.
 */
package com.mivavio.app.ui.user.FirstAidPic;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class PhotoNineAdapter$PhotoNineViewHolder$$ViewBinder<T extends PhotoNineAdapter.PhotoNineViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo_add, "field 'photo_add'");
    target.photo_add = finder.castView(view, R.id.iv_photo_add, "field 'photo_add'");
    view = finder.findRequiredView(source, R.id.iv_photo_del, "field 'photo_del'");
    target.photo_del = finder.castView(view, R.id.iv_photo_del, "field 'photo_del'");
  }

  @Override public void unbind(T target) {
    target.photo_add = null;
    target.photo_del = null;
  }
}
