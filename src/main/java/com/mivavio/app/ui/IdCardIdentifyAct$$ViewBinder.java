/*
 * Connects the views of an IdCardIdentifyAct layout to that activity's fields. It also sends
 * clicks on the avatar, both ID card images and the submit button to the activity's single
 * onClick. bind looks up each id through the ButterKnife Finder as a required view, casts it to
 * the field's type and assigns it. unbind later clears the same eleven fields, so bind has to run
 * before the activity reads any of them.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IdCardIdentifyAct$$ViewBinder<T extends IdCardIdentifyAct> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each id is what findRequiredView and castView quote in
     * their error when the id is missing from source or the view has another type, so a layout
     * change that drops one of these ids fails here rather than later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is held in view so the listener below attaches to the very instance stored in
        // avatarImg; ids without a click binding are looked up and cast in one expression instead.
        view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'onClick'");
        target.avatarImg = finder.castView(view, R.id.avatar_img, "field 'avatarImg'");
        // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has
        // run, so a fast double tap reaches onClick once; all four clickable views share that one
        // handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_name = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
        target.et_idCard = finder.castView(finder.findRequiredView(source, R.id.et_idCard, "field 'et_idCard'"), R.id.et_idCard, "field 'et_idCard'");
        view = finder.findRequiredView(source, R.id.iv_idcard_1, "field 'iv_idcard_1' and method 'onClick'");
        target.iv_idcard_1 = finder.castView(view, R.id.iv_idcard_1, "field 'iv_idcard_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_idcard_2, "field 'iv_idcard_2' and method 'onClick'");
        target.iv_idcard_2 = finder.castView(view, R.id.iv_idcard_2, "field 'iv_idcard_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_auth_avatar = finder.castView(finder.findRequiredView(source, R.id.iv_auth_avatar, "field 'iv_auth_avatar'"), R.id.iv_auth_avatar, "field 'iv_auth_avatar'");
        target.iv_auth_name = finder.castView(finder.findRequiredView(source, R.id.iv_auth_name, "field 'iv_auth_name'"), R.id.iv_auth_name, "field 'iv_auth_name'");
        target.iv_auth_idcard = finder.castView(finder.findRequiredView(source, R.id.iv_auth_idcard, "field 'iv_auth_idcard'"), R.id.iv_auth_idcard, "field 'iv_auth_idcard'");
        view = finder.findRequiredView(source, R.id.register_submit, "field 'register_submit' and method 'onClick'");
        target.register_submit = finder.castView(view, R.id.register_submit, "field 'register_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_idQualify_tips = finder.castView(finder.findRequiredView(source, R.id.tv_idQualify_tips, "field 'tv_idQualify_tips'"), R.id.tv_idQualify_tips, "field 'tv_idQualify_tips'");
        target.tv_notice = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'"), R.id.tv_notice, "field 'tv_notice'");
    }

    /**
     * Sets every field bound above back to null but leaves the click listeners on the views;
     * activity code must not touch these fields after this call.
     */
    @Override public void unbind(T target) {
        target.avatarImg = null;
        target.et_name = null;
        target.et_idCard = null;
        target.iv_idcard_1 = null;
        target.iv_idcard_2 = null;
        target.iv_auth_avatar = null;
        target.iv_auth_name = null;
        target.iv_auth_idcard = null;
        target.register_submit = null;
        target.tv_idQualify_tips = null;
        target.tv_notice = null;
    }
}
