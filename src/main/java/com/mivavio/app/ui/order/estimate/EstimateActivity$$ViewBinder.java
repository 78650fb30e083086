/*
 * Binds the evaluation screen's photo grid and submit button by their ids into the activity's
 * fields, and nulls both fields on unbind.
 */
package com.mivavio.app.ui.order.estimate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class EstimateActivity$$ViewBinder<T extends EstimateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The field name recyclerView comes from id rv_pic_preview. An id missing from the layout
    // fails the bind with this field named.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_pic_preview, "field 'recyclerView'"), R.id.rv_pic_preview, "field 'recyclerView'");
    target.summit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_summit, "field 'summit'"), R.id.btn_summit, "field 'summit'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.summit = null;
  }
}
