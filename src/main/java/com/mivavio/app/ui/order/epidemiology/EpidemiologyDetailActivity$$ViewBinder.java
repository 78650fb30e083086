/*
 * Binds the epidemiology detail screen's views by looking up each id in the source view and
 * casting it to its declared widget type, then nulls the same fields on unbind. The fields are one
 * radio group, seventeen radio buttons and one name text view. Both methods write directly into
 * the activity's package-visible fields, so a field renamed or retyped in the activity must be
 * changed here as well.
 */
package com.mivavio.app.ui.order.epidemiology;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

/**
 * The type bound T only needs to be the detail activity or a subclass, since every line writes one
 * of that activity's fields.
 */
public class EpidemiologyDetailActivity$$ViewBinder<T extends EpidemiologyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each line does a required lookup followed by a cast. If an id is absent from the inflated
    // layout, ButterKnife raises an error naming the quoted field instead of leaving the field
    // null. A view of the wrong class also fails at the cast.
    target.rg_nucleicAcid = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_nucleicAcid, "field 'rg_nucleicAcid'"), R.id.rg_nucleicAcid, "field 'rg_nucleicAcid'");
    target.rb_x11 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x11, "field 'rb_x11'"), R.id.rb_x11, "field 'rb_x11'");
    target.rb_x12 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x12, "field 'rb_x12'"), R.id.rb_x12, "field 'rb_x12'");
    target.rb_x21 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x21, "field 'rb_x21'"), R.id.rb_x21, "field 'rb_x21'");
    target.rb_x22 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x22, "field 'rb_x22'"), R.id.rb_x22, "field 'rb_x22'");
    target.rb_x30 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x30, "field 'rb_x30'"), R.id.rb_x30, "field 'rb_x30'");
    target.rb_x31 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x31, "field 'rb_x31'"), R.id.rb_x31, "field 'rb_x31'");
    target.rb_x32 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x32, "field 'rb_x32'"), R.id.rb_x32, "field 'rb_x32'");
    target.rb_x41 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x41, "field 'rb_x41'"), R.id.rb_x41, "field 'rb_x41'");
    target.rb_x42 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x42, "field 'rb_x42'"), R.id.rb_x42, "field 'rb_x42'");
    target.rb_x51 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x51, "field 'rb_x51'"), R.id.rb_x51, "field 'rb_x51'");
    target.rb_x52 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x52, "field 'rb_x52'"), R.id.rb_x52, "field 'rb_x52'");
    target.rb_x61 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x61, "field 'rb_x61'"), R.id.rb_x61, "field 'rb_x61'");
    target.rb_x62 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x62, "field 'rb_x62'"), R.id.rb_x62, "field 'rb_x62'");
    target.rb_x71 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x71, "field 'rb_x71'"), R.id.rb_x71, "field 'rb_x71'");
    target.rb_x72 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x72, "field 'rb_x72'"), R.id.rb_x72, "field 'rb_x72'");
    target.rb_x81 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x81, "field 'rb_x81'"), R.id.rb_x81, "field 'rb_x81'");
    target.rb_x82 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_x82, "field 'rb_x82'"), R.id.rb_x82, "field 'rb_x82'");
    // Here the resource id (tv_epidemiology_name) differs from the field name
    // (tvEpidemiologyName). The quoted text used in error messages follows the field, not the id.
    target.tvEpidemiologyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_epidemiology_name, "field 'tvEpidemiologyName'"), R.id.tv_epidemiology_name, "field 'tvEpidemiologyName'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nineteen fields that bind set, so the activity stops holding references
    // to the views. Any field added to bind must be added here too.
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
  }
}
