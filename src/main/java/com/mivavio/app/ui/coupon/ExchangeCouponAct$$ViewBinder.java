/*
 * Binds ExchangeCouponAct's views: it stores the et_code EditText on the target and sends clicks
 * on tv_exchange_coupon to target.onClick through a DebouncingOnClickListener, which filters out
 * rapid repeat clicks. findRequiredView fails at bind time if either id is missing from the
 * layout.
 */
package com.mivavio.app.ui.coupon;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class ExchangeCouponAct$$ViewBinder<T extends ExchangeCouponAct> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_exchange_coupon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the et_code field is released here; the click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.et_code = null;
  }
}
