/*
 * Attaches click listeners to the four share targets and the cancel button in ShareDialog's
 * layout, each forwarding to ShareDialog.onClick, which tells them apart by view id.
 * ShareDialog.init calls ButterKnife.bind after setContentView, which runs this bind with the
 * dialog as source.
 */
package com.mivavio.app.ui.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must be present in dialog_share, or findRequiredView fails with the given
        // description.
        view = finder.findRequiredView(source, R.id.rl_wx, "method 'onClick'");
        // Debouncing keeps a quick double tap from sending the same share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_wx_moments, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_qq, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_qzone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nothing to clear, since bind stores no view in a field of the dialog.
     */
    @Override
    public void unbind(T target) {
    }
}
