/*
 * Binds the holder's six view fields from the row layout and routes clicks on the map view to the
 * holder's onClick, then clears those fields on unbind. Each field is looked up by id with
 * findRequiredView and cast to the field's declared type, so a layout missing one of these ids
 * fails at bind time rather than leaving a null field.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class NearSosListItemHolder$$ViewBinder<T extends NearSosListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.image1_iv, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1_iv, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2_iv, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2_iv, "field 'image2'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView' and method 'onClick'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // starts a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
  }

  /**
   * Nulls every field set in bind so the holder stops referencing the row's views; the click
   * listener stays attached to the map view.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.image1 = null;
    target.image2 = null;
    target.distanceTv = null;
    target.mapView = null;
    target.address = null;
  }
}
