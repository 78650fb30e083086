/*
 * Binds the two TextViews of a NearByViewHolder by looking up tv_loc and tv_loc_detail in the row
 * view and casting them into the holder's fields. findRequiredView fails when an id is missing,
 * and its description string names the field in that error. unbind clears both fields.
 */
package com.mivavio.app.ui.user.FirstAidPic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class NearByAdapter$NearByViewHolder$$ViewBinder<T extends NearByAdapter.NearByViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_loc, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_loc_detail, "field 'tv_loc_detail'");
    target.tv_loc_detail = finder.castView(view, R.id.tv_loc_detail, "field 'tv_loc_detail'");
  }

  @Override public void unbind(T target) {
    target.tv_location = null;
    target.tv_loc_detail = null;
  }
}
