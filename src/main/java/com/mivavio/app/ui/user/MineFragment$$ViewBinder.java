/*
 * Connects MineFragment's layout to the fragment. bind looks up views by id in the source, stores
 * nine of them in the fragment's fields, and attaches a debounced click listener to fifteen views.
 * Every one of those listeners forwards to the single target.onClick, so the fragment tells the
 * taps apart by view id. unbind clears the same nine fields. bind needs an inflated layout, and
 * the fields are only usable between bind and unbind.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment$$ViewBinder<T extends com.mivavio.app.ui.user.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through finder against source, the root handed to ButterKnife.bind. target is
   * final so that the anonymous listeners below can capture it and call back into the fragment.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception if the id is absent from the layout, and castView
    // fails if the view is not the expected class. The quoted descriptions only feed those error
    // messages.
    target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.phoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'"), R.id.phone_tv, "field 'phoneTv'");
    // One local is reused for each view that needs a listener. Some of those views also fill a
    // field, and the rest only get the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onClick'");
    target.avatarIv = (SimpleDraweeView) finder.castView(view, R.id.avatar_iv, "field 'avatarIv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once instead of opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.discount_coupon, "field 'discountCoupon' and method 'onClick'");
    target.discountCoupon = (RelativeLayout) finder.castView(view, R.id.discount_coupon, "field 'discountCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name does not match the id: the view with id tv_help_number is stored in
    // tv_service_phone.
    target.tv_service_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_help_number, "field 'tv_service_phone'"), R.id.tv_help_number, "field 'tv_service_phone'");
    view = (View) finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature' and method 'onClick'");
    target.tv_signature = (TextView) finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.rl_collect, "field 'rl_collect' and method 'onClick'");
    target.rl_collect = (RelativeLayout) finder.castView(view, R.id.rl_collect, "field 'rl_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTakeMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_takeMoney, "field 'tvTakeMoney'"), R.id.tv_takeMoney, "field 'tvTakeMoney'");
    // From here on, views get only a listener and no field. That is why the lookup description
    // names only the method.
    view = (View) finder.findRequiredView(source, R.id.update_pwd_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.manager_patient, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_sos, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_service_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.update_info_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_questions, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_takeMoney, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.update_cash_pwd_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the nine fields are nulled, so the fragment stops holding views after its view is gone.
   * The listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.nameTv = null;
    target.phoneTv = null;
    target.avatarIv = null;
    target.discountCoupon = null;
    target.tv_service_phone = null;
    target.tv_signature = null;
    target.tv_title = null;
    target.rl_collect = null;
    target.tvTakeMoney = null;
  }
}
