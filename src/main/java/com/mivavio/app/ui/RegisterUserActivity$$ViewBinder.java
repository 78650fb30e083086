/*
 * Binds the user registration layout's sex spinner and age text to fields of a
 * RegisterUserActivity and sends clicks on the age and submit buttons to its onClick(View); unbind
 * clears only those two fields.
 */
package com.mivavio.app.ui;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class RegisterUserActivity$$ViewBinder<T extends RegisterUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.sexSpinner = (AppCompatSpinner) finder.castView((View) finder.findRequiredView(source, R.id.sex_spinner, "field 'sexSpinner'"), R.id.sex_spinner, "field 'sexSpinner'");
        target.ageTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.age_tv, "field 'ageTV'"), R.id.age_tv, "field 'ageTV'");
        // The age and submit buttons are looked up only to attach a debouncing click listener.
        // Neither is stored, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.age_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.sexSpinner = null;
        target.ageTV = null;
    }
}
