/*
 * Connects EditBankCardActivity to its layout. bind looks up each view by id in source, casts it
 * into the matching field of target, and hooks both buttons to target.click. unbind clears the
 * same fields so the activity no longer holds the views.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class EditBankCardActivity$$ViewBinder<T extends EditBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'pwdEt'");
    target.pwdEt = (EditText) finder.castView(view, R.id.pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.code_dt, "field 'codeDt'");
    target.codeDt = (EditText) finder.castView(view, R.id.code_dt, "field 'codeDt'");
    view = finder.findRequiredView(source, R.id.bankname_et, "field 'banknameEt'");
    target.banknameEt = (EditText) finder.castView(view, R.id.bankname_et, "field 'banknameEt'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = (EditText) finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.card_no_et, "field 'cardNoEt'");
    target.cardNoEt = (EditText) finder.castView(view, R.id.card_no_et, "field 'cardNoEt'");
    view = finder.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'click'");
    target.sendCodeBtn = (Button) finder.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'");
    // This button and next_btn both route to the single click method, which tells them apart by
    // view id. DebouncingOnClickListener drops repeat taps made in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    // next_btn gets only a listener and no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.next_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.pwdEt = null;
    target.codeDt = null;
    target.banknameEt = null;
    target.nameEt = null;
    target.cardNoEt = null;
    target.sendCodeBtn = null;
  }
}
