/*
 * Binds BillListActivity's income text and pull-to-refresh list by id, failing when either view is
 * missing, and unbind nulls both fields.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BillListActivity$$ViewBinder<T extends BillListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'"), R.id.PullToRefreshListView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.moneyTv = null;
    target.listView = null;
  }
}
