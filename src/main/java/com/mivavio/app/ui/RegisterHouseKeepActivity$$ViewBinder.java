/*
 * Connects the registration activity's views to its fields and sends clicks on five views to the
 * activity's single onClick handler. bind finds each view by resource id as a required view and
 * casts it into the matching field. Clicks are wrapped in debouncing listeners. unbind drops the
 * nine view fields so the activity no longer holds the views.
 */
package com.mivavio.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

/**
 * T only needs to be RegisterHouseKeepActivity or a subclass, so the same binder serves both.
 */
public class RegisterHouseKeepActivity$$ViewBinder<T extends RegisterHouseKeepActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the views that need both a field and a click listener, and also the two views that get
    // only a listener.
    View view;
    // The description text goes into the error Butter Knife raises when this id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'onClick'");
    target.avatarImg = finder.castView(view, R.id.avatar_img, "field 'avatarImg'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.type_company_group = finder.castView(finder.findRequiredView(source, R.id.type_company_group, "field 'type_company_group'"), R.id.type_company_group, "field 'type_company_group'");
    target.typeWork1 = finder.castView(finder.findRequiredView(source, R.id.type_work_1, "field 'typeWork1'"), R.id.type_work_1, "field 'typeWork1'");
    target.typeWork2 = finder.castView(finder.findRequiredView(source, R.id.type_work_2, "field 'typeWork2'"), R.id.type_work_2, "field 'typeWork2'");
    target.typeWork3 = finder.castView(finder.findRequiredView(source, R.id.type_work_3, "field 'typeWork3'"), R.id.type_work_3, "field 'typeWork3'");
    view = finder.findRequiredView(source, R.id.qualification_img, "field 'qualificationImg' and method 'onClick'");
    target.qualificationImg = finder.castView(view, R.id.qualification_img, "field 'qualificationImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_img, "field 'idImg' and method 'onClick'");
    target.idImg = finder.castView(view, R.id.id_img, "field 'idImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textGoodAt = finder.castView(finder.findRequiredView(source, R.id.content_goodat, "field 'textGoodAt'"), R.id.content_goodat, "field 'textGoodAt'");
    target.companyEt = finder.castView(finder.findRequiredView(source, R.id.company_et, "field 'companyEt'"), R.id.company_et, "field 'companyEt'");
    // The submit and skills views get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.register_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.goodat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.avatarImg = null;
    target.type_company_group = null;
    target.typeWork1 = null;
    target.typeWork2 = null;
    target.typeWork3 = null;
    target.qualificationImg = null;
    target.idImg = null;
    target.textGoodAt = null;
    target.companyEt = null;
  }
}
