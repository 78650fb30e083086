/*
 * Binds the card list screen's recycler view, empty-state text and image into CardListActivity
 * fields, and routes add-button clicks to clickAdd. DebouncingOnClickListener ignores a click that
 * arrives while an earlier one is still being handled, so a quick double tap starts one add
 * screen. unbind nulls the three fields but leaves the button's listener in place.
 */
package com.mivavio.app.ui.nurse.bankcards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

// Generated code from Butter Knife. Do not modify!
public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_card_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_no_address, "field 'ivNoAddress'");
    target.ivNoAddress = finder.castView(view, R.id.iv_no_address, "field 'ivNoAddress'");
    view = finder.findRequiredView(source, R.id.btn_card_add, "method 'clickAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tvEmpty = null;
    target.ivNoAddress = null;
  }
}
