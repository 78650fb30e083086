/*
 * Attaches RecommendOrgDetailActivity's views once its layout exists. bind looks up each required
 * view by id through the finder and stores three of them in the activity's fields. It also gives
 * the contact, fast-order and enterprise views a debouncing click listener, and each listener
 * passes the click to the activity's single onClick. unbind clears the three fields.
 */
package com.mivavio.app.ui.org;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class RecommendOrgDetailActivity$$ViewBinder<T extends RecommendOrgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // The contact layout is both kept in a field and made clickable, so this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.ll_contact, "field 'contactLayout' and method 'onClick'");
    target.contactLayout = finder.castView(view, R.id.ll_contact, "field 'contactLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'actionBarLayout'");
    target.actionBarLayout = finder.castView(view, R.id.rl_action_bar, "field 'actionBarLayout'");
    // The fast-order and enterprise views only get a listener; no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_fast_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_enterprise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.contactLayout = null;
    target.actionBarLayout = null;
  }
}
