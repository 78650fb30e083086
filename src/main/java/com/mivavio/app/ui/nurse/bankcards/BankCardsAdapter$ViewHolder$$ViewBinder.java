/*
 * Fills the five view fields of a bank-card row holder from its item view and clears them again.
 * bind looks up each id with findRequiredView and casts the result to the field's declared type.
 * unbind sets the same five fields back to null.
 */
package com.mivavio.app.ui.nurse.bankcards;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

// Generated code from Butter Knife. Do not modify!
public class BankCardsAdapter$ViewHolder$$ViewBinder<T extends BankCardsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error Butter Knife raises when the row layout lacks
    // this id, so bind stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tv_union_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_union_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rb_default, "field 'defaubutton'");
    target.defaubutton = finder.castView(view, R.id.rb_default, "field 'defaubutton'");
    view = finder.findRequiredView(source, R.id.tv_card_numb, "field 'number'");
    target.number = finder.castView(view, R.id.tv_card_numb, "field 'number'");
    view = finder.findRequiredView(source, R.id.btn_union_check, "field 'check'");
    target.check = finder.castView(view, R.id.btn_union_check, "field 'check'");
    view = finder.findRequiredView(source, R.id.btn_union_delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.btn_union_delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.defaubutton = null;
    target.number = null;
    target.check = null;
    target.delete = null;
  }
}
