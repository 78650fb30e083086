/*
 * Connects the publish-order activity's layout to its fields and click handlers. bind looks up
 * each view in source by resource id through the Finder, casts it to the field's declared type and
 * stores it on the target. For the clickable views it also attaches a debounced listener that
 * forwards to either onClick or onViewClicked on the target. unbind clears every field that bind
 * assigned, so the activity stops holding those views, while the listeners stay on the views
 * themselves. bind has to run once the layout holding all these ids exists, because every lookup
 * is a required one.
 */
package com.mivavio.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

/**
 * Generic over subclasses of the activity, so a subclass with the same fields can reuse this
 * binder and each assignment still type-checks without a cast at the call site.
 */
public class UserPublishOrderActivity$$ViewBinder<T extends UserPublishOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id stops binding with an error that quotes
   * the description string, naming the field or method that needed the view; castView likewise
   * reports a view of the wrong type under that field's name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to whatever view
    // was found last, so a lookup and its setOnClickListener must stay next to each other.
    View view;
    view = finder.findRequiredView(source, R.id.btn_gov_tag, "field 'btnGovTag'");
    target.btnGovTag = finder.castView(view, R.id.btn_gov_tag, "field 'btnGovTag'");
    // The description names both a field and a handler because this one view feeds both: it is
    // stored in btnSubmit and also receives the click listener that follows.
    view = finder.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.submit, "field 'btnSubmit'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a fast double tap on submit reaches onClick once; the
    // handler gets the clicked view and switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // containerPatient is declared as a plain View, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.container_patient, "field 'containerPatient' and method 'onClick'");
    target.containerPatient = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.arrow_patient, "field 'arrowPatient'");
    target.arrowPatient = finder.castView(view, R.id.arrow_patient, "field 'arrowPatient'");
    view = finder.findRequiredView(source, R.id.content_patient, "field 'contentPatient'");
    target.contentPatient = finder.castView(view, R.id.content_patient, "field 'contentPatient'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onClick'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The cost and remark fields get no listener here; the activity reads and parses them when it
    // validates the form.
    view = finder.findRequiredView(source, R.id.cost_et, "field 'et_cost'");
    target.et_cost = finder.castView(view, R.id.cost_et, "field 'et_cost'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    view = finder.findRequiredView(source, R.id.rb_male, "field 'rb_male'");
    target.rb_male = finder.castView(view, R.id.rb_male, "field 'rb_male'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'rb_female'");
    target.rb_female = finder.castView(view, R.id.rb_female, "field 'rb_female'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rb_all'");
    target.rb_all = finder.castView(view, R.id.rb_all, "field 'rb_all'");
    view = finder.findRequiredView(source, R.id.tv_under_line, "field 'tv_under_line'");
    target.tv_under_line = finder.castView(view, R.id.tv_under_line, "field 'tv_under_line'");
    view = finder.findRequiredView(source, R.id.rl_insurance, "field 'rl_insurance' and method 'onClick'");
    target.rl_insurance = finder.castView(view, R.id.rl_insurance, "field 'rl_insurance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_server_title, "field 'tv_server_title'");
    target.tv_server_title = finder.castView(view, R.id.tv_server_title, "field 'tv_server_title'");
    view = finder.findRequiredView(source, R.id.tv_server_content, "field 'tv_server_content' and method 'onClick'");
    target.tv_server_content = finder.castView(view, R.id.tv_server_content, "field 'tv_server_content'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_arrrow_server, "field 'iv_arrrow_server'");
    target.iv_arrrow_server = finder.castView(view, R.id.iv_arrrow_server, "field 'iv_arrrow_server'");
    // btnAgree forwards to onViewClicked, which has no case for its id, so a click only toggles
    // the radio button's own checked state that validation reads later.
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The three text links share onViewClicked, which picks the page to open from the clicked id.
    view = finder.findRequiredView(source, R.id.tv_server_agreement, "field 'tvServerAgreement' and method 'onViewClicked'");
    target.tvServerAgreement = finder.castView(view, R.id.tv_server_agreement, "field 'tvServerAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onViewClicked'");
    target.tvAppointment = finder.castView(view, R.id.tv_appointment, "field 'tvAppointment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rl_order'");
    target.rl_order = finder.castView(view, R.id.rl_order, "field 'rl_order'");
    // rl_epidemiology is the second panel holding the survey questions below; the activity swaps
    // its visibility with rl_order.
    view = finder.findRequiredView(source, R.id.rl_epidemiology, "field 'rl_epidemiology'");
    target.rl_epidemiology = finder.castView(view, R.id.rl_epidemiology, "field 'rl_epidemiology'");
    // rg_nucleicAcid is the one survey group that gets a change listener, and the activity
    // installs that listener itself rather than here.
    view = finder.findRequiredView(source, R.id.rg_nucleicAcid, "field 'rg_nucleicAcid'");
    target.rg_nucleicAcid = finder.castView(view, R.id.rg_nucleicAcid, "field 'rg_nucleicAcid'");
    // The survey answer buttons are bound as plain fields; their checked state is read only when
    // the activity validates and builds the survey.
    view = finder.findRequiredView(source, R.id.rb_x11, "field 'rb_x11'");
    target.rb_x11 = finder.castView(view, R.id.rb_x11, "field 'rb_x11'");
    view = finder.findRequiredView(source, R.id.rb_x12, "field 'rb_x12'");
    target.rb_x12 = finder.castView(view, R.id.rb_x12, "field 'rb_x12'");
    view = finder.findRequiredView(source, R.id.rb_x21, "field 'rb_x21'");
    target.rb_x21 = finder.castView(view, R.id.rb_x21, "field 'rb_x21'");
    view = finder.findRequiredView(source, R.id.rb_x22, "field 'rb_x22'");
    target.rb_x22 = finder.castView(view, R.id.rb_x22, "field 'rb_x22'");
    view = finder.findRequiredView(source, R.id.rb_x30, "field 'rb_x30'");
    target.rb_x30 = finder.castView(view, R.id.rb_x30, "field 'rb_x30'");
    view = finder.findRequiredView(source, R.id.rb_x31, "field 'rb_x31'");
    target.rb_x31 = finder.castView(view, R.id.rb_x31, "field 'rb_x31'");
    view = finder.findRequiredView(source, R.id.rb_x32, "field 'rb_x32'");
    target.rb_x32 = finder.castView(view, R.id.rb_x32, "field 'rb_x32'");
    view = finder.findRequiredView(source, R.id.rb_x41, "field 'rb_x41'");
    target.rb_x41 = finder.castView(view, R.id.rb_x41, "field 'rb_x41'");
    view = finder.findRequiredView(source, R.id.rb_x42, "field 'rb_x42'");
    target.rb_x42 = finder.castView(view, R.id.rb_x42, "field 'rb_x42'");
    view = finder.findRequiredView(source, R.id.rb_x51, "field 'rb_x51'");
    target.rb_x51 = finder.castView(view, R.id.rb_x51, "field 'rb_x51'");
    view = finder.findRequiredView(source, R.id.rb_x52, "field 'rb_x52'");
    target.rb_x52 = finder.castView(view, R.id.rb_x52, "field 'rb_x52'");
    view = finder.findRequiredView(source, R.id.rb_x61, "field 'rb_x61'");
    target.rb_x61 = finder.castView(view, R.id.rb_x61, "field 'rb_x61'");
    view = finder.findRequiredView(source, R.id.rb_x62, "field 'rb_x62'");
    target.rb_x62 = finder.castView(view, R.id.rb_x62, "field 'rb_x62'");
    view = finder.findRequiredView(source, R.id.rb_x71, "field 'rb_x71'");
    target.rb_x71 = finder.castView(view, R.id.rb_x71, "field 'rb_x71'");
    view = finder.findRequiredView(source, R.id.rb_x72, "field 'rb_x72'");
    target.rb_x72 = finder.castView(view, R.id.rb_x72, "field 'rb_x72'");
    view = finder.findRequiredView(source, R.id.rb_x81, "field 'rb_x81'");
    target.rb_x81 = finder.castView(view, R.id.rb_x81, "field 'rb_x81'");
    view = finder.findRequiredView(source, R.id.rb_x82, "field 'rb_x82'");
    target.rb_x82 = finder.castView(view, R.id.rb_x82, "field 'rb_x82'");
    view = finder.findRequiredView(source, R.id.tv_epidemiology_name, "field 'tvEpidemiologyName'");
    target.tvEpidemiologyName = finder.castView(view, R.id.tv_epidemiology_name, "field 'tvEpidemiologyName'");
    // The survey pledge button gets no click handler; only its checked state is read during survey
    // validation.
    view = finder.findRequiredView(source, R.id.btn_agree_epidemiology, "field 'btnAgreeEpidemiology'");
    target.btnAgreeEpidemiology = finder.castView(view, R.id.btn_agree_epidemiology, "field 'btnAgreeEpidemiology'");
    // submit_epidemiology and btn_prev are bound only for their clicks and have no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.submit_epidemiology, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_prev, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field in the same order bind assigned them; views without a field, and the
   * listeners already attached, are left as they are.
   */
  @Override public void unbind(T target) {
    target.btnGovTag = null;
    target.btnSubmit = null;
    target.containerPatient = null;
    target.arrowPatient = null;
    target.contentPatient = null;
    target.dateTv = null;
    target.locationTv = null;
    target.et_cost = null;
    target.et_remark = null;
    target.rg_sex = null;
    target.rb_male = null;
    target.rb_female = null;
    target.rb_all = null;
    target.tv_under_line = null;
    target.rl_insurance = null;
    target.tv_server_title = null;
    target.tv_server_content = null;
    target.iv_arrrow_server = null;
    target.btnAgree = null;
    target.tvServerAgreement = null;
    target.tvAppointment = null;
    target.tvRule = null;
    target.rl_order = null;
    target.rl_epidemiology = null;
    target.rg_nucleicAcid = null;
    target.rb_x11 = null;
    target.rb_x12 = null;
    target.rb_x21 = null;
    target.rb_x22 = null;
    target.rb_x30 = null;
    target.rb_x31 = null;
    target.rb_x32 = null;
    target.rb_x41 = null;
    target.rb_x42 = null;
    target.rb_x51 = null;
    target.rb_x52 = null;
    target.rb_x61 = null;
    target.rb_x62 = null;
    target.rb_x71 = null;
    target.rb_x72 = null;
    target.rb_x81 = null;
    target.rb_x82 = null;
    target.tvEpidemiologyName = null;
    target.btnAgreeEpidemiology = null;
  }
}
