/*
 * Binds SelectCityAct's views. bind looks up the located-city label, the hot-city grid, the
 * all-city list, the not-in-service notice and the location row by ID, and casts each into the
 * activity's matching field. The finder reports the given description if a required view is
 * absent. Only the located-city label gets a click listener, which forwards to the activity's
 * onClick. unbind nulls all five fields.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;
import com.mivavio.app.widget.MyGridView;
import com.mivavio.app.widget.MyListView;

public class SelectCityAct$$ViewBinder<T extends SelectCityAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This single lookup serves both the field and the click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_location_city, "field 'tv_location_city' and method 'onClick'");
    target.tv_location_city = finder.castView(view, R.id.tv_location_city, "field 'tv_location_city'");
    // DebouncingOnClickListener ignores a second tap that comes before it re-enables, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mgv_hot_city, "field 'mgv_hot_city'");
    target.mgv_hot_city = finder.castView(view, R.id.mgv_hot_city, "field 'mgv_hot_city'");
    view = finder.findRequiredView(source, R.id.mlv_all_city, "field 'mlv_all_city'");
    target.mlv_all_city = finder.castView(view, R.id.mlv_all_city, "field 'mlv_all_city'");
    view = finder.findRequiredView(source, R.id.tv_city_not_open_service, "field 'tv_city_not_open_service'");
    target.tv_city_not_open_service = finder.castView(view, R.id.tv_city_not_open_service, "field 'tv_city_not_open_service'");
    view = finder.findRequiredView(source, R.id.rl_loc, "field 'rl_loc'");
    target.rl_loc = finder.castView(view, R.id.rl_loc, "field 'rl_loc'");
  }

  @Override public void unbind(T target) {
    target.tv_location_city = null;
    target.mgv_hot_city = null;
    target.mlv_all_city = null;
    target.tv_city_not_open_service = null;
    target.rl_loc = null;
  }
}
