/*
 * Connects the add-bank-card form's nine views to fields on the target and routes three clicks.
 * Send-code and next-step both call click(View), which tells the buttons apart by view id. The
 * back icon calls onViewClicked. Each lookup passes a text naming the field or method, which
 * ButterKnife uses in its error if the id is missing from the layout. bind has to run before any
 * field is read, and unbind nulls all nine fields.
 */
package com.mivavio.app.ui.nurse.bankcards;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    // One lookup serves both the field and the listener, so the listener goes on the same view
    // stored in sendCodeBtn. Passing p0 on gives click the id it switches on.
    view = finder.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'click'");
    target.sendCodeBtn = finder.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_agree, "field 'rbAgree'");
    target.rbAgree = finder.castView(view, R.id.rb_agree, "field 'rbAgree'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    // Shares the same click(View) entry as the send-code button. The id decides whether the card
    // is submitted or a code is sent.
    view = finder.findRequiredView(source, R.id.btn_nextstep, "field 'btnNextstep' and method 'click'");
    target.btnNextstep = finder.castView(view, R.id.btn_nextstep, "field 'btnNextstep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_card_owner_name, "field 'etCardOwnerName'");
    target.etCardOwnerName = finder.castView(view, R.id.et_card_owner_name, "field 'etCardOwnerName'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back icon is not kept in a field. It is looked up only so its click can finish the
    // screen.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The three click listeners stay attached to their views.
    target.codeEt = null;
    target.sendCodeBtn = null;
    target.rbAgree = null;
    target.tvXieyi = null;
    target.btnNextstep = null;
    target.etCardOwnerName = null;
    target.etBankName = null;
    target.etCardNum = null;
    target.tvTitle = null;
  }
}
