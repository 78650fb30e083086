/*
 * Fills the view fields of a BaseUserOrderListItemHolder from its inflated row and clears them
 * again. bind looks up each resource id in source through the ButterKnife finder, casts the found
 * view to the field's type and assigns it straight to the holder. unbind sets the same twelve
 * fields back to null, so the holder keeps no views after unbinding.
 */
package com.mivavio.app.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

/**
 * The type parameter lets the same binder fill any subclass of the holder, because it only touches
 * fields declared on the base class.
 */
public class BaseUserOrderListItemHolder$$ViewBinder<T extends BaseUserOrderListItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is missing from the layout, and the description string names
   * the field in that error. A single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv'");
    target.avatarIv = finder.castView(view, R.id.avatar_iv, "field 'avatarIv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.ps_info_tv, "field 'ps_info_tv'");
    target.ps_info_tv = finder.castView(view, R.id.ps_info_tv, "field 'ps_info_tv'");
    view = finder.findRequiredView(source, R.id.cost_tv, "field 'costTv'");
    target.costTv = finder.castView(view, R.id.cost_tv, "field 'costTv'");
    view = finder.findRequiredView(source, R.id.call_btn, "field 'callBtn'");
    target.callBtn = finder.castView(view, R.id.call_btn, "field 'callBtn'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.bottom_btn_container, "field 'bottomBtnContainer'");
    target.bottomBtnContainer = finder.castView(view, R.id.bottom_btn_container, "field 'bottomBtnContainer'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'pay_btn'");
    target.pay_btn = finder.castView(view, R.id.pay_btn, "field 'pay_btn'");
    view = finder.findRequiredView(source, R.id.comment_btn, "field 'comment_btn'");
    target.comment_btn = finder.castView(view, R.id.comment_btn, "field 'comment_btn'");
    view = finder.findRequiredView(source, R.id.cancel_reason_btn, "field 'cancel_reason_btn'");
    target.cancel_reason_btn = finder.castView(view, R.id.cancel_reason_btn, "field 'cancel_reason_btn'");
    view = finder.findRequiredView(source, R.id.see_comment_btn, "field 'see_comment_btn'");
    target.see_comment_btn = finder.castView(view, R.id.see_comment_btn, "field 'see_comment_btn'");
  }

  /**
   * Clears the same fields that bind sets, in the same order. Any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.avatarIv = null;
    target.timeTv = null;
    target.nameTv = null;
    target.ps_info_tv = null;
    target.costTv = null;
    target.callBtn = null;
    target.cancelBtn = null;
    target.bottomBtnContainer = null;
    target.pay_btn = null;
    target.comment_btn = null;
    target.cancel_reason_btn = null;
    target.see_comment_btn = null;
  }
}
