/*
 * Wires the consult-department screen's views to its fields and click handler. For each id, bind
 * looks the view up in the given source, casts it to the field's type and stores it on the target.
 * Most ids also get a listener that forwards to onViewClicked, so every clickable region ends in
 * one switch keyed on view id. The two panels ll_nurse and ll_doctor are stored but get no
 * listener, and common_toolbar gets a listener but no field. unbind clears the stored fields
 * afterwards.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

/**
 * T is bounded by ConsultDepartmentAct so the binder can write the activity's package-private view
 * fields and call its onViewClicked directly.
 */
public class ConsultDepartmentAct$$ViewBinder<T extends ConsultDepartmentAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, with the quoted
    // description in the message, so every id here must exist in the layout or the screen fails
    // while binding.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // The description names both the field and the method because this one view serves both: the
    // same view object is cast for the field and then given the listener.
    view = finder.findRequiredView(source, R.id.rl_institude_location, "field 'rlInstitudeLocation' and method 'onViewClicked'");
    target.rlInstitudeLocation = finder.castView(view, R.id.rl_institude_location, "field 'rlInstitudeLocation'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on at the next main-thread pass, so a second tap on any bound view that
    // arrives before then is dropped; a double tap therefore cannot start two requests or open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on unchanged, since onViewClicked picks its action from
        // p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
    target.llFirst = finder.castView(view, R.id.ll_first, "field 'llFirst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_second, "field 'llSecond' and method 'onViewClicked'");
    target.llSecond = finder.castView(view, R.id.ll_second, "field 'llSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onViewClicked'");
    target.llThird = finder.castView(view, R.id.ll_third, "field 'llThird'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fourty, "field 'llFourty' and method 'onViewClicked'");
    target.llFourty = finder.castView(view, R.id.ll_fourty, "field 'llFourty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fifty, "field 'llFifty' and method 'onViewClicked'");
    target.llFifty = finder.castView(view, R.id.ll_fifty, "field 'llFifty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sixty, "field 'llSixty' and method 'onViewClicked'");
    target.llSixty = finder.castView(view, R.id.ll_sixty, "field 'llSixty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_seventy, "field 'llSeventy' and method 'onViewClicked'");
    target.llSeventy = finder.castView(view, R.id.ll_seventy, "field 'llSeventy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_eighty, "field 'llEighty' and method 'onViewClicked'");
    target.llEighty = finder.castView(view, R.id.ll_eighty, "field 'llEighty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ninety, "field 'llNinety' and method 'onViewClicked'");
    target.llNinety = finder.castView(view, R.id.ll_ninety, "field 'llNinety'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here; the activity only toggles the visibility of these two panels.
    view = finder.findRequiredView(source, R.id.ll_nurse, "field 'llNurse'");
    target.llNurse = finder.castView(view, R.id.ll_nurse, "field 'llNurse'");
    view = finder.findRequiredView(source, R.id.ll_doctor, "field 'llDoctor'");
    target.llDoctor = finder.castView(view, R.id.ll_doctor, "field 'llDoctor'");
    // The toolbar is looked up only to attach the click forwarder, so it has no field and nothing
    // for unbind to clear.
    view = finder.findRequiredView(source, R.id.common_toolbar, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every stored view reference so the activity no longer holds the views; the listeners set
   * in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvLocation = null;
    target.rlInstitudeLocation = null;
    target.llFirst = null;
    target.llSecond = null;
    target.llThird = null;
    target.llFourty = null;
    target.llFifty = null;
    target.llSixty = null;
    target.llSeventy = null;
    target.llEighty = null;
    target.llNinety = null;
    target.llAll = null;
    target.llNurse = null;
    target.llDoctor = null;
  }
}
