/*
 * Looks up four required views in the source by resource id and stores each one, cast to its
 * field's type, in the matching field of the activity. Because every lookup is required, binding
 * fails if the layout lacks any of the four ids. unbind reverses this by clearing the same fields.
 */
package com.mivavio.app.ui.myMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyMessageActivity$$ViewBinder<T extends com.mivavio.app.ui.myMessage.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.PullToRefreshListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'tv_clean'");
    target.tv_clean = finder.castView(view, R.id.tv_clean, "field 'tv_clean'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, so the activity stops holding its views once unbound.
    target.listView = null;
    target.mEmpty = null;
    target.tv_clean = null;
    target.iv_back = null;
  }
}
