/*
 * Connects the password-reset layout to its activity. bind stores five views in the activity's
 * fields and gives the send-code and confirm buttons debounced listeners that forward to
 * target.onClick; unbind clears the stored fields.
 */
package com.mivavio.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_dt, "field 'phoneDt'");
    target.phoneDt = finder.castView(view, R.id.phone_dt, "field 'phoneDt'");
    view = finder.findRequiredView(source, R.id.code_dt, "field 'codeDt'");
    target.codeDt = finder.castView(view, R.id.code_dt, "field 'codeDt'");
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.pwd_et, "field 'pwdEt'");
    // One lookup serves both the send-code field and its click listener.
    view = finder.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onClick'");
    target.sendCodeBtn = finder.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_phone is the read-only phone display the activity shows instead of phoneDt outside the
    // login flow.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // The confirm button is only listened to, never stored, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phoneDt = null;
    target.codeDt = null;
    target.pwdEt = null;
    target.sendCodeBtn = null;
    target.tv_phone = null;
  }
}
