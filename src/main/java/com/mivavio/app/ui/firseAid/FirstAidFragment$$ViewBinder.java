/*
 * Connects a FirstAidFragment to its views. bind finds four required views by id, casts each into
 * the matching fragment field, and puts click listeners on the 120-call button and the capture
 * container, which both forward to the fragment's onClick. unbind sets the four view fields back
 * to null but leaves the click listeners attached.
 */
package com.mivavio.app.ui.firseAid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.mivavio.app.R;

public class FirstAidFragment$$ViewBinder<T extends FirstAidFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field or method in that failure.
    view = finder.findRequiredView(source, R.id.iv_location_me, "field 'iv_location_me'");
    target.iv_location_me = finder.castView(view, R.id.iv_location_me, "field 'iv_location_me'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.call_120_btn, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap does not dial or open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.capture_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_location_me = null;
    target.mMapView = null;
    target.tv_address = null;
    target.tv_title = null;
  }
}
