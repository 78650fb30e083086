/*
 * Connects BankCardManageActivity to its layout: bind looks up five required views by id and casts
 * each into the activity's matching field, and it routes taps on the add-card text to the
 * activity's click method; unbind clears those same fields.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class BankCardManageActivity$$ViewBinder<T extends BankCardManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field and method in the error raised when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.addcard_tv, "field 'addcardTv' and method 'click'");
    target.addcardTv = finder.castView(view, R.id.addcard_tv, "field 'addcardTv'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the edit
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    target.cardContainer = finder.castView(finder.findRequiredView(source, R.id.card_container, "field 'cardContainer'"), R.id.card_container, "field 'cardContainer'");
    target.logoIv = finder.castView(finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'"), R.id.logo_iv, "field 'logoIv'");
    target.bankTv = finder.castView(finder.findRequiredView(source, R.id.bank_tv, "field 'bankTv'"), R.id.bank_tv, "field 'bankTv'");
    target.cardTv = finder.castView(finder.findRequiredView(source, R.id.card_tv, "field 'cardTv'"), R.id.card_tv, "field 'cardTv'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.addcardTv = null;
    target.cardContainer = null;
    target.logoIv = null;
    target.bankTv = null;
    target.cardTv = null;
  }
}
