/*
 * Implements ButterKnife's ViewBinder for NurseDetailAct. It resolves sixteen required views from
 * the layout into the activity's fields and attaches click handlers that forward to the activity's
 * Click and onClick methods. bind must run after the activity's content view exists, because every
 * lookup is by id against source. unbind releases the field references, but the listeners stay
 * attached to their views.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

/**
 * The generic bound T lets the same binder fill fields on NurseDetailAct or any subclass without
 * casting the target.
 */
public class NurseDetailAct$$ViewBinder<T extends NurseDetailAct>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in field order with one reused local view. Each findRequiredView fails on the
   * first missing id and reports the quoted description, so no field is left half-bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the declared field type. Changing a field's type in the
    // activity therefore needs a matching widget in the layout.
    view = finder.findRequiredView(source, R.id.userhead_avatar_iv, "field 'userhead_avatar_iv'");
    target.userhead_avatar_iv = finder.castView(view, R.id.userhead_avatar_iv, "field 'userhead_avatar_iv'");
    view = finder.findRequiredView(source, R.id.tv_nurse_name, "field 'tv_nurse_name'");
    target.tv_nurse_name = finder.castView(view, R.id.tv_nurse_name, "field 'tv_nurse_name'");
    view = finder.findRequiredView(source, R.id.tv_sex_age, "field 'tv_sex_age'");
    target.tv_sex_age = finder.castView(view, R.id.tv_sex_age, "field 'tv_sex_age'");
    view = finder.findRequiredView(source, R.id.ll_sex_age, "field 'll_sex_age'");
    target.ll_sex_age = finder.castView(view, R.id.ll_sex_age, "field 'll_sex_age'");
    view = finder.findRequiredView(source, R.id.tv_scount, "field 'tv_scount'");
    target.tv_scount = finder.castView(view, R.id.tv_scount, "field 'tv_scount'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.tv_resume_content, "field 'tv_resume_content'");
    target.tv_resume_content = finder.castView(view, R.id.tv_resume_content, "field 'tv_resume_content'");
    view = finder.findRequiredView(source, R.id.iv_controlsv, "field 'iv_controlsv'");
    target.iv_controlsv = finder.castView(view, R.id.iv_controlsv, "field 'iv_controlsv'");
    view = finder.findRequiredView(source, R.id.it_comment1, "field 'it_comment1'");
    target.it_comment1 = finder.castView(view, R.id.it_comment1, "field 'it_comment1'");
    view = finder.findRequiredView(source, R.id.it_comment2, "field 'it_comment2'");
    target.it_comment2 = finder.castView(view, R.id.it_comment2, "field 'it_comment2'");
    view = finder.findRequiredView(source, R.id.it_comment3, "field 'it_comment3'");
    target.it_comment3 = finder.castView(view, R.id.it_comment3, "field 'it_comment3'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.ratingbar_top, "field 'ratingbar_top'");
    target.ratingbar_top = finder.castView(view, R.id.ratingbar_top, "field 'ratingbar_top'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    // ll_resume is not stored in a field; it is only looked up so that taps on it can toggle the
    // resume panel through target.Click.
    view = finder.findRequiredView(source, R.id.ll_resume, "method 'Click'");
    // DebouncingOnClickListener drops taps that arrive in quick succession and calls doClick only
    // for the first. Holding the final target lets the anonymous class reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.Click(v);
      }
    });
    // tv_see_comment routes to the activity's shared onClick, which switches on the view id, so
    // its handler must keep a case for this id.
    view = finder.findRequiredView(source, R.id.tv_see_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields set in bind. Any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.userhead_avatar_iv = null;
    target.tv_nurse_name = null;
    target.tv_sex_age = null;
    target.ll_sex_age = null;
    target.tv_scount = null;
    target.tv_evaluate = null;
    target.tv_resume_content = null;
    target.iv_controlsv = null;
    target.it_comment1 = null;
    target.it_comment2 = null;
    target.it_comment3 = null;
    target.ll_comment = null;
    target.tv_type = null;
    target.tv_signature = null;
    target.ratingbar_top = null;
    target.tv_company_name = null;
  }
}
