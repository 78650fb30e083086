/*
 * Wires the consult-order screen's views to its fields and its click handling. bind looks up each
 * view in the source by resource id, casts it into the matching field of the target, and gives
 * five views a debounced click listener that forwards to target.onViewClicked. unbind later sets
 * the fields back to null. bind must run before the target reads any of these fields.
 */
package com.mivavio.app.ui.order.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class AddConsultOrderAct$$ViewBinder<T extends com.mivavio.app.ui.order.consult.AddConsultOrderAct> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a layout without one of these ids makes binding fail. The quoted
   * text names the field or method that needed the view, and ends up in the error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup. It is reassigned just before each listener is
    // attached, so each listener goes on the view that was found last.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.content_patient, "field 'contentPatient'");
    target.contentPatient = finder.castView(view, R.id.content_patient, "field 'contentPatient'");

    view = finder.findRequiredView(source, R.id.container_patient, "field 'containerPatient' and method 'onViewClicked'");
    target.containerPatient = finder.castView(view, R.id.container_patient, "field 'containerPatient'");
    // ButterKnife's debouncing listener ignores a tap that comes while an earlier click is still
    // being handled. This keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners share this one handler, which tells the views apart by their id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_theme, "field 'tvTheme'");

    view = finder.findRequiredView(source, R.id.rl_theme, "field 'rlTheme' and method 'onViewClicked'");
    target.rlTheme = finder.castView(view, R.id.rl_theme, "field 'rlTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_describe_count, "field 'tvDescribeCount'");
    target.tvDescribeCount = finder.castView(view, R.id.tv_describe_count, "field 'tvDescribeCount'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.tv_drug_count, "field 'tvDrugCount'");
    target.tvDrugCount = finder.castView(view, R.id.tv_drug_count, "field 'tvDrugCount'");
    view = finder.findRequiredView(source, R.id.et_drug, "field 'etDrug'");
    target.etDrug = finder.castView(view, R.id.et_drug, "field 'etDrug'");
    view = finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tv_question_count, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.et_question, "field 'etQuestion'");
    target.etQuestion = finder.castView(view, R.id.et_question, "field 'etQuestion'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_pic, "field 'btnPic' and method 'onViewClicked'");
    target.btnPic = finder.castView(view, R.id.btn_pic, "field 'btnPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar back view gets only a click listener and no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.common_toolbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.contentPatient = null;
    target.containerPatient = null;
    target.tvTheme = null;
    target.rlTheme = null;
    target.tvDescribeCount = null;
    target.etDescribe = null;
    target.tvDrugCount = null;
    target.etDrug = null;
    target.tvQuestionCount = null;
    target.etQuestion = null;
    target.recyclerView = null;
    target.btnPic = null;
    target.tvMoney = null;
    target.btnSubmit = null;
    
  }

}
