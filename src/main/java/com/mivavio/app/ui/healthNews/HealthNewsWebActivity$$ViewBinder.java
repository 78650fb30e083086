/*
 * Wires the news detail screen. bind resolves the collect icon, favorite count, back icon and web
 * view into fields, and routes clicks on the collect icon, back icon and title text to
 * target.onClick through debounced listeners. unbind clears the four fields.
 */
package com.mivavio.app.ui.healthNews;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class HealthNewsWebActivity$$ViewBinder<T extends HealthNewsWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view reference is reused for the click listener after the cast, so each id is
        // looked up once.
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
        target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_collect_num =
                finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_num, "field 'tv_collect_num'"), R.id.tv_collect_num, "field 'tv_collect_num'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.webView =
                finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
        // The title view gets only a click listener and no field, which is why unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.tv_news_title, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_collect = null;
        target.tv_collect_num = null;
        target.iv_back = null;
        target.webView = null;
    }
}
