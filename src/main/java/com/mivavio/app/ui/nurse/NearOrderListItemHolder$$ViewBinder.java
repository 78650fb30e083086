/*
 * Connects NearOrderListItemHolder to one order row. bind finds every view by id in source, casts
 * it into its holder field, and hooks two click handlers: order_action_view to onClickTakeOrder
 * and distance_tv to onClick. unbind nulls all twelve fields.
 */
package com.mivavio.app.ui.nurse;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class NearOrderListItemHolder$$ViewBinder<T extends NearOrderListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
    // sex_tv is cast to ImageView, so the layout must use an ImageView under that id or castView
    // fails.
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'serTv'");
    target.serTv = (ImageView) finder.castView(view, R.id.sex_tv, "field 'serTv'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
    target.ageTv = (TextView) finder.castView(view, R.id.age_tv, "field 'ageTv'");
    // This view is both stored in a field and given a listener, so the field and the click handler
    // come from one lookup.
    view = finder.findRequiredView(source, R.id.order_action_view, "field 'orderActionView' and method 'onClickTakeOrder'");
    target.orderActionView = (ImageView) finder.castView(view, R.id.order_action_view, "field 'orderActionView'");
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap does not
    // reach onClickTakeOrder twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClickTakeOrder(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ps_info_tv, "field 'psInfoTv'");
    target.psInfoTv = (TextView) finder.castView(view, R.id.ps_info_tv, "field 'psInfoTv'");
    view = finder.findRequiredView(source, R.id.fee_tv, "field 'feeTv'");
    target.feeTv = (TextView) finder.castView(view, R.id.fee_tv, "field 'feeTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv' and method 'onClick'");
    target.distanceTv = (TextView) finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
    // Tapping the distance label calls onClick, which hands the row's order to the route-start
    // listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The layout must hold an AppCompatRatingBar here, not a plain RatingBar, for the cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.choose_ratingbar, "field 'chooseRatingBar'");
    target.chooseRatingBar = (AppCompatRatingBar) finder.castView(view, R.id.choose_ratingbar, "field 'chooseRatingBar'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'tvRemark'");
    target.tvRemark = (TextView) finder.castView(view, R.id.remark_tv, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Clears each bound field so a released holder keeps no view references. Listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.serTv = null;
    target.ageTv = null;
    target.orderActionView = null;
    target.psInfoTv = null;
    target.feeTv = null;
    target.timeTv = null;
    target.distanceTv = null;
    target.chooseRatingBar = null;
    target.tvGrade = null;
    target.tvRemark = null;
    target.tv_title = null;
  }
}
