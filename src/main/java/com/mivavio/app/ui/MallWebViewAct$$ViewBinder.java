/*
 * Binds MallWebViewAct's webView and toolbar fields to their views by id and fails with the quoted
 * description if either is missing or of another type. unbind sets both back to null.
 */
package com.mivavio.app.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

 public class MallWebViewAct$$ViewBinder<T extends MallWebViewAct> implements ButterKnife.ViewBinder<T> {

 public void bind(ButterKnife.Finder finder, final T target, Object source) { 

View view;
view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
target.webView = finder.castView(view, R.id.webview, "field 'webView'");

view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
}

public void unbind(T target) { 
target.webView = null;
target.toolbar = null;
}
}
