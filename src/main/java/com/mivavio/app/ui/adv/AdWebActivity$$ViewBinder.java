/*
 * Binds the ad web screen's views. bind looks up four required views from the source, casts them
 * into the target's fields and routes clicks on the back icon to target.onClick. unbind clears
 * those fields again.
 */
package com.mivavio.app.ui.adv;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

/**
 * AdWebActivity's ViewBinder
 */
public class AdWebActivity$$ViewBinder<T extends AdWebActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvBody, "field 'webView'");
    target.webView = finder.castView(view, R.id.wvBody, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.myProgressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The back icon is not stored, only given a listener. The debouncing listener drops clicks
    // that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four fields are reset; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.title = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
