/*
 * Connects SettingAddressAct's layout to its fields and click handler. bind looks up six required
 * views by id and casts each into the matching target field. It gives the four TextViews a
 * listener that forwards to target.click, so one method handles every tap by view id. unbind nulls
 * the same six fields, so it pairs with an earlier bind and leaves the activity holding no views.
 */
package com.mivavio.app.ui.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class SettingAddressAct$$ViewBinder<T extends com.mivavio.app.ui.address.SettingAddressAct> implements ButterKnife.ViewBinder<T>
 {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the message ButterKnife reports if this id is missing from the
    // layout; it names both the field and the click method that depend on the view.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'click'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a rapid double tap
    // does not open two pickers or send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The two EditTexts get no listener; their text is read later, when the form is submitted.
    target.et_subLocation = finder.castView((View) finder.findRequiredView(source, R.id.et_subLocation, "field 'et_subLocation'"), R.id.et_subLocation, "field 'et_subLocation'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'click'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_street, "field 'tv_street' and method 'click'");
    target.tv_street = finder.castView(view, R.id.tv_street, "field 'tv_street'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.et_postcode = finder.castView((View) finder.findRequiredView(source, R.id.et_postcode, "field 'et_postcode'"), R.id.et_postcode, "field 'et_postcode'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tv_community' and method 'click'");
    target.tv_community = finder.castView(view, R.id.tv_community, "field 'tv_community'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_location = null;
    target.et_subLocation = null;
    target.tv_add_address = null;
    target.tv_street = null;
    target.et_postcode = null;
    target.tv_community = null;
  }
}
