/*
 * Binds the three text views of the card detail screen into the matching CardInfoActivity fields,
 * finding each by id and casting it to the field's type. unbind nulls the same three fields.
 */
package com.mivavio.app.ui.nurse.bankcards;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

// Generated code from Butter Knife. Do not modify!
public class CardInfoActivity$$ViewBinder<T extends CardInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id raises an error naming etCardOwnerName, and the later lookups are skipped.
    view = finder.findRequiredView(source, R.id.et_card_owner_name, "field 'etCardOwnerName'");
    target.etCardOwnerName = finder.castView(view, R.id.et_card_owner_name, "field 'etCardOwnerName'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
  }

  @Override public void unbind(T target) {
    target.etCardOwnerName = null;
    target.etBankName = null;
    target.etCardNum = null;
  }
}
