/*
 * Connects CommentWallListAct's recyclerView and swipeRefreshLayout fields to the views with ids
 * rv_comment and sl_comment in the source, and clears both on unbind. findRequiredView fails with
 * the given field description when a view is absent, and castView casts the view to the field's
 * type.
 */
package com.mivavio.app.ui.user.commentwall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class CommentWallListAct$$ViewBinder<T extends com.mivavio.app.ui.user.commentwall.CommentWallListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_comment, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.sl_comment, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.sl_comment, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity drop its references to the views once unbound.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
