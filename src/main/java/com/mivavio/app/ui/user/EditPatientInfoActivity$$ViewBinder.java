/*
 * Wires the views of the patient form into an EditPatientInfoActivity for ButterKnife. bind looks
 * up each required view by resource id in source, casts it to the type of the matching target
 * field and stores it. It then attaches click listeners that forward to the activity's handlers.
 * unbind clears the same fifteen view fields, so the activity's field and handler declarations
 * must stay in step with the ids used here.
 */
package com.mivavio.app.ui.user;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class EditPatientInfoActivity$$ViewBinder<T extends EditPatientInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every lookup. findRequiredView fails with the quoted
   * description when an id is absent from source, so binding stops at the first missing view and
   * later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_state, "field 'contentState'");
    target.contentState = finder.castView(view, R.id.content_state, "field 'contentState'");
    view = finder.findRequiredView(source, R.id.tv_relationship, "field 'contentRelation'");
    target.contentRelation = finder.castView(view, R.id.tv_relationship, "field 'contentRelation'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.tv_desc, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.age_spinner, "field 'ageSpinner'");
    target.ageSpinner = finder.castView(view, R.id.age_spinner, "field 'ageSpinner'");
    view = finder.findRequiredView(source, R.id.edit_nickname, "field 'editNickname'");
    target.editNickname = finder.castView(view, R.id.edit_nickname, "field 'editNickname'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_age, "field 'editAge'");
    target.editAge = finder.castView(view, R.id.edit_age, "field 'editAge'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.edit_height, "field 'editHeight'");
    target.editHeight = finder.castView(view, R.id.edit_height, "field 'editHeight'");
    view = finder.findRequiredView(source, R.id.edit_weight, "field 'editWeight'");
    target.editWeight = finder.castView(view, R.id.edit_weight, "field 'editWeight'");
    view = finder.findRequiredView(source, R.id.tv_bloodType, "field 'tvBloodType'");
    target.tvBloodType = finder.castView(view, R.id.tv_bloodType, "field 'tvBloodType'");
    view = finder.findRequiredView(source, R.id.edit_allergy, "field 'editAllergy'");
    target.editAllergy = finder.castView(view, R.id.edit_allergy, "field 'editAllergy'");
    view = finder.findRequiredView(source, R.id.ed_idCard, "field 'ed_idCard'");
    target.ed_idCard = finder.castView(view, R.id.ed_idCard, "field 'ed_idCard'");
    // tv_tips is bound both as a field and as a click target, which is why its description names
    // the method as well; the listener below is attached to the same view that was just cast.
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips' and method 'onClick'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // Each DebouncingOnClickListener overrides doClick rather than onClick, and the library passes
    // only the taps it lets through on to doClick, which hands the clicked view to the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The four views from here on are looked up only to attach listeners. No target field holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.container_patient, "method 'onClickChooseSituation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickChooseSituation(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_relationship, "method 'onClickChooseRelation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickChooseRelation(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bloodType, "method 'onClickChooseBloodType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickChooseBloodType(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "method 'onClickSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          // onClickSubmit takes no argument, so the clicked view is dropped here.
          target.onClickSubmit();
        }
      });
  }

  /**
   * Nulls only the view references; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.contentState = null;
    target.contentRelation = null;
    target.descTv = null;
    target.ageSpinner = null;
    target.editNickname = null;
    target.editPhone = null;
    target.editAge = null;
    target.tv_sex = null;
    target.dateTv = null;
    target.editHeight = null;
    target.editWeight = null;
    target.tvBloodType = null;
    target.editAllergy = null;
    target.ed_idCard = null;
    target.tv_tips = null;
  }
}
