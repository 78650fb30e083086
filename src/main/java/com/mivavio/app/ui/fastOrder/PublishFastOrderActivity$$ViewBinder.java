/*
 * Binds the fast-order activity's views to its fields and routes four of them to its onClick
 * handler. bind looks up each id in source, casts the view to the field's type and assigns it. The
 * submit button, patient container, date view and location view also get a debouncing listener
 * that passes the clicked view to target.onClick. unbind nulls the same ten fields, so it must
 * follow bind, and the fields cannot be used after it.
 */
package com.mivavio.app.ui.fastOrder;

import android.view.View;

import com.mivavio.app.R;

public class PublishFastOrderActivity$$ViewBinder<T extends com.mivavio.app.ui.fastOrder.PublishFastOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from source, so the layout must contain all ten
   * views; the description string names the field in that error.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_gov_tag, "field 'btnGovTag'");
    target.btnGovTag = finder.castView(view, R.id.btn_gov_tag, "field 'btnGovTag'");
    view = finder.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.submit, "field 'btnSubmit'");
    // Each listener captures target and hands it the clicked view, and target.onClick chooses its
    // action from the view's id; DebouncingOnClickListener filters out rapid repeat taps.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.container_patient, "field 'containerPatient' and method 'onClick'");
    // containerPatient is declared as a plain View, so it needs no cast.
    target.containerPatient = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.arrow_patient, "field 'arrowPatient'");
    target.arrowPatient = finder.castView(view, R.id.arrow_patient, "field 'arrowPatient'");
    view = finder.findRequiredView(source, R.id.content_patient, "field 'contentPatient'");
    target.contentPatient = finder.castView(view, R.id.content_patient, "field 'contentPatient'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onClick'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.rl_service_item, "field 'serviceItemLayout'");
    target.serviceItemLayout = finder.castView(view, R.id.rl_service_item, "field 'serviceItemLayout'");
    view = finder.findRequiredView(source, R.id.tv_service_item, "field 'serviceItemTv'");
    target.serviceItemTv = finder.castView(view, R.id.tv_service_item, "field 'serviceItemTv'");
  }

  /**
   * The listeners set in bind stay attached to the views; only the activity's references to them
   * are dropped.
   */
  @Override public void unbind(T target) {
    target.btnGovTag = null;
    target.btnSubmit = null;
    target.containerPatient = null;
    target.arrowPatient = null;
    target.contentPatient = null;
    target.dateTv = null;
    target.locationTv = null;
    target.et_remark = null;
    target.serviceItemLayout = null;
    target.serviceItemTv = null;
  }
}
