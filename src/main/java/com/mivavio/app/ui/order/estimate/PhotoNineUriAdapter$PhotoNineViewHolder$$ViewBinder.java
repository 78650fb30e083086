/*
 * Binds a photo grid cell's image view and delete icon by their ids into the holder's fields, and
 * clears both fields on unbind.
 */
package com.mivavio.app.ui.order.estimate;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class PhotoNineUriAdapter$PhotoNineViewHolder$$ViewBinder<T extends PhotoNineUriAdapter.PhotoNineViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The image view named photo_add shows the photo in photo cells as well as in the add cell.
    target.photo_add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_photo_add, "field 'photo_add'"), R.id.iv_photo_add, "field 'photo_add'");
    target.photo_del = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_photo_del, "field 'photo_del'"), R.id.iv_photo_del, "field 'photo_del'");
  }

  @Override
  public void unbind(T target) {
    target.photo_add = null;
    target.photo_del = null;
  }
}
