/*
 * Binds the activity's layout views to its fields and routes their clicks, then clears those
 * fields again. bind looks up each required view by id in source through the finder, casts it to
 * the field's widget type and stores it on the target. Five views also get a debouncing click
 * listener that forwards to target.onClick: the submit button, the patient container, the date
 * text, the location text and the insurance row. unbind nulls every field that bind set, so it
 * pairs with a prior bind on the same target.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class UserPublishHouseOrderAct$$ViewBinder<T extends UserPublishHouseOrderAct> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is absent, so every field
        // is non-null once bind returns; the description string names the field and method for
        // that error message.
        View submitView = (View) finder.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = (Button) finder.castView(submitView, R.id.submit, "field 'btnSubmit'");
        // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on
        // the main thread, so a rapid double tap on submit reaches onClick once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // containerPatient is declared as a plain View, so the lookup result is stored without a
        // castView step.
        target.containerPatient = (View) finder.findRequiredView(source, R.id.container_patient, "field 'containerPatient' and method 'onClick'");
        target.containerPatient.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.contentPatient = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_patient, "field 'contentPatient'"), R.id.content_patient, "field 'contentPatient'");
        
        View dateView = (View) finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onClick'");
        target.dateTv = (TextView) finder.castView(dateView, R.id.date_tv, "field 'dateTv'");
        dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        View locationView = (View) finder.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
        target.locationTv = (TextView) finder.castView(locationView, R.id.location_tv, "field 'locationTv'");
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // Cost, remark, subsidy, the sex radio group and its buttons get no listeners here; the
        // activity attaches its own text watcher and checked-change listener to them in
        // bindViewData.
        target.et_cost = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.cost_et, "field 'et_cost'"), R.id.cost_et, "field 'et_cost'");

        target.et_remark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'"), R.id.et_remark, "field 'et_remark'");
        target.tv_subsidy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subsidy, "field 'tv_subsidy'"), R.id.tv_subsidy, "field 'tv_subsidy'");

        target.rg_sex = (RadioGroup)finder.castView((View) finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'"), R.id.rg_sex, "field 'rg_sex'");
        target.rb_male = (RadioButton)finder.castView((View) finder.findRequiredView(source, R.id.rb_male, "field 'rb_male'"), R.id.rb_male, "field 'rb_male'");
        target.rb_female = (RadioButton)finder.castView((View) finder.findRequiredView(source, R.id.rb_female, "field 'rb_female'"), R.id.rb_female, "field 'rb_female'");
        target.rb_all = (RadioButton)finder.castView((View) finder.findRequiredView(source, R.id.rb_all, "field 'rb_all'"), R.id.rb_all, "field 'rb_all'");
        target.tv_under_line =  (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_under_line, "field 'tv_under_line'"), R.id.tv_under_line, "field 'tv_under_line'");
        View insuranceView = (View) finder.findRequiredView(source, R.id.rl_insurance, "field 'rl_insurance' and method 'onClick'");
        target.rl_insurance = (RelativeLayout)finder.castView(insuranceView, R.id.rl_insurance, "field 'rl_insurance'");
        insuranceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    /**
     * Nulls the same fourteen fields bind assigned; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.btnSubmit = null;
        target.containerPatient = null;
        target.contentPatient = null;
        target.dateTv = null;
        target.locationTv = null;

        target.et_cost = null;
        target.et_remark = null;
        target.tv_subsidy = null;
        target.rg_sex = null;
        target.rb_male = null;
        target.rb_female = null;
        target.rb_all = null;
        target.tv_under_line = null;
        target.rl_insurance = null;


    }
    
}
