/*
 * Wires the account screen's views to a UserAccountActivity: bind looks up each required view in
 * source, stores six of them in the activity's fields, and gives twelve views a debouncing click
 * listener that forwards to the single target.onClick. unbind clears those six fields again, so
 * the fields are only usable between bind and unbind.
 */
package com.mivavio.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class UserAccountActivity$$ViewBinder<T extends UserAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder lets source be an activity, view or dialog; findRequiredView fails with the quoted
   * description when an id is missing from the layout, so every id here must exist in the inflated
   * layout or binding stops.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    // The same view both fills the field and receives the listener, so the avatar is referenced
    // and clickable; the coupon and signature views below follow this pattern.
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onClick'");
    target.avatarIv = finder.castView(view, R.id.avatar_iv, "field 'avatarIv'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap starts one action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount_coupon, "field 'discountCoupon' and method 'onClick'");
    target.discountCoupon = finder.castView(view, R.id.discount_coupon, "field 'discountCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id tv_help_number is stored in the field tv_service_phone, so searching by the
    // field name will not find this id.
    view = finder.findRequiredView(source, R.id.tv_help_number, "field 'tv_service_phone'");
    target.tv_service_phone = finder.castView(view, R.id.tv_help_number, "field 'tv_service_phone'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature' and method 'onClick'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only get listeners and are never stored in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.update_pwd_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.manager_patient, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sos, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_info_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six stored fields are nulled; the listeners stay on their views and keep a reference
   * to target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.phoneTv = null;
    target.avatarIv = null;
    target.discountCoupon = null;
    target.tv_service_phone = null;
    target.tv_signature = null;
  }
}
