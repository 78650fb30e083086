/*
 * Connects the views of a message list row to the fields of MessageAdapter.ViewHolder through
 * ButterKnife. bind finds each required view by id in the source, then casts it to the type of its
 * field. unbind clears those same five fields.
 */
package com.mivavio.app.ui.myMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing; content
    // is bound to the tv_item_sn view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_item_sn, "field 'content'");
    target.content = finder.castView(view, R.id.tv_item_sn, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'date'");
    target.date = finder.castView(view, R.id.tv_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'type'");
    target.type = finder.castView(view, R.id.iv_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.iv_red_dot, "field 'dot'");
    target.dot = finder.castView(view, R.id.iv_red_dot, "field 'dot'");
  }

  /**
   * Clears every field that bind set, so the holder no longer holds references to the row's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
    target.date = null;
    target.type = null;
    target.dot = null;
  }
}
