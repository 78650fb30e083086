/*
 * Wires ShareActivity's views after its layout is set. It stores the invite-code TextView in the
 * activity's field and routes clicks from five views to the single ShareActivity.onClick, which
 * tells them apart by view id. ButterKnife calls bind when the activity is bound and unbind to
 * clear the field.
 */
package com.mivavio.app.ui.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so every id
        // used here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'");
        target.tv_invite_code = finder.castView(view, R.id.tv_invite_code, "field 'tv_invite_code'");
        view = finder.findRequiredView(source, R.id.top_icon_left, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a
        // double tap does not open two screens or record two visits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share_rule, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_share_invite, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field is cleared; the click listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.tv_invite_code = null;
    }
}
