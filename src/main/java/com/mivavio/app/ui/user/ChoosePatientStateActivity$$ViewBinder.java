/*
 * Connects ChoosePatientStateActivity to its layout. bind finds the list view and the OK button in
 * the given source, stores the list in the activity's field and routes button clicks to clickOk.
 * unbind releases the list reference.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class ChoosePatientStateActivity$$ViewBinder<T extends com.mivavio.app.ui.user.ChoosePatientStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'clickOk'");
    // The debouncing listener stops rapid repeated taps from calling clickOk more than once in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
