/*
 * Wires a RecommendServicerDetailActivity to its layout. The web view, enterprise layout, contact
 * layout and action bar are stored in its fields. Clicks on the enterprise layout, the contact
 * layout and the fast-order button all go to its single onClick method through debouncing
 * listeners. The fast-order button gets only a listener and no field, and unbind nulls the four
 * stored fields.
 */
package com.mivavio.app.ui.servicer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class RecommendServicerDetailActivity$$ViewBinder<T extends RecommendServicerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // The same found view serves both as the stored field and as the click target, which is why
    // the description names both the field and the method.
    view = finder.findRequiredView(source, R.id.ll_enterprise, "field 'enterpriseLayout' and method 'onClick'");
    target.enterpriseLayout = finder.castView(view, R.id.ll_enterprise, "field 'enterpriseLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact, "field 'contactLayout' and method 'onClick'");
    target.contactLayout = finder.castView(view, R.id.ll_contact, "field 'contactLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'actionBarLayout'");
    target.actionBarLayout = finder.castView(view, R.id.rl_action_bar, "field 'actionBarLayout'");
    // This view is looked up only to attach the listener; no field holds it.
    view = finder.findRequiredView(source, R.id.btn_fast_order, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * The listeners set in bind remain on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.enterpriseLayout = null;
    target.contactLayout = null;
    target.actionBarLayout = null;
  }
}
