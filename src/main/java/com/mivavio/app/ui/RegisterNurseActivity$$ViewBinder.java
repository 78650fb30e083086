/*
 * Connects the nurse registration layout's views to fields of a RegisterNurseActivity and sends
 * their clicks to its single onClick(View). bind looks up each view by id in the given source,
 * casts it to the field's type and assigns it. Five views get a click listener: the avatar, the
 * qualification image, the ID image, the submit button and the good-at trigger. Only the first
 * three of those are also kept as fields. unbind clears the nine view fields so the activity stops
 * holding the views, but it leaves the click listeners attached.
 */
package com.mivavio.app.ui;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;
import com.makeramen.RoundedImageView;

public class RegisterNurseActivity$$ViewBinder<T extends RegisterNurseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source, and its description string
        // names the field and method in that error. castView fails in the same way when the view
        // has another type, so a layout mismatch surfaces as soon as bind runs.
        view = (View) finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'onClick'");
        target.avatarImg = (RoundedImageView) finder.castView(view, R.id.avatar_img, "field 'avatarImg'");
        // DebouncingOnClickListener drops clicks on any view bound this way until a runnable
        // posted to the main thread re-enables them, so a fast double tap does not run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.typeWork1 = (AppCompatRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.type_work_1, "field 'typeWork1'"), R.id.type_work_1, "field 'typeWork1'");
        target.typeWork2 = (AppCompatRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.type_work_2, "field 'typeWork2'"), R.id.type_work_2, "field 'typeWork2'");
        target.typeWork3 = (AppCompatRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.type_work_3, "field 'typeWork3'"), R.id.type_work_3, "field 'typeWork3'");
        view = (View) finder.findRequiredView(source, R.id.qualification_img, "field 'qualificationImg' and method 'onClick'");
        target.qualificationImg = (ImageView) finder.castView(view, R.id.qualification_img, "field 'qualificationImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_img, "field 'idImg' and method 'onClick'");
        target.idImg = (ImageView) finder.castView(view, R.id.id_img, "field 'idImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textGoodAt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_goodat, "field 'textGoodAt'"), R.id.content_goodat, "field 'textGoodAt'");
        target.typeWorkGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.type_work_group, "field 'typeWorkGroup'"), R.id.type_work_group, "field 'typeWorkGroup'");
        target.companyEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.company_et, "field 'companyEt'"), R.id.company_et, "field 'companyEt'");
        // The submit and good-at views are looked up only to attach a click listener; no field
        // keeps them.
        view = (View) finder.findRequiredView(source, R.id.register_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.goodat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views.
        target.avatarImg = null;
        target.typeWork1 = null;
        target.typeWork2 = null;
        target.typeWork3 = null;
        target.qualificationImg = null;
        target.idImg = null;
        target.textGoodAt = null;
        target.typeWorkGroup = null;
        target.companyEt = null;
    }
}
