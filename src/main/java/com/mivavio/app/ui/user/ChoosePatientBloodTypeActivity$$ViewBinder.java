/*
 * Attaches the blood type list to the activity's field and routes taps on the OK button, debounced
 * against rapid repeats, to clickOk; unbind clears only the list, since the button is not stored.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class ChoosePatientBloodTypeActivity$$ViewBinder<T extends ChoosePatientBloodTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing list or button id makes the required lookup throw.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'clickOk'");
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
