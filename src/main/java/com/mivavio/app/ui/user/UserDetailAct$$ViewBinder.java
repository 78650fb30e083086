/*
 * Connects a UserDetailAct to the views of its layout and clears those links again. bind looks up
 * each id in the source through the Finder, casts the view to the type of the field and assigns it
 * to the activity. The see-comments view only gets a click listener that calls the activity's
 * onClick. unbind nulls the same nine fields so the activity no longer holds the views.
 */
package com.mivavio.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class UserDetailAct$$ViewBinder<T extends UserDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if the layout lacks this id, the Finder fails and names the
    // quoted field instead of leaving it null. Every binding below follows the same find-then-cast
    // pattern.
    view = finder.findRequiredView(source, R.id.userhead_avatar_iv, "field 'userhead_avatar_iv'");
    target.userhead_avatar_iv = finder.castView(view, R.id.userhead_avatar_iv, "field 'userhead_avatar_iv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.it_comment1, "field 'it_comment1'");
    target.it_comment1 = finder.castView(view, R.id.it_comment1, "field 'it_comment1'");
    view = finder.findRequiredView(source, R.id.it_comment2, "field 'it_comment2'");
    target.it_comment2 = finder.castView(view, R.id.it_comment2, "field 'it_comment2'");
    view = finder.findRequiredView(source, R.id.it_comment3, "field 'it_comment3'");
    target.it_comment3 = finder.castView(view, R.id.it_comment3, "field 'it_comment3'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.choose_ratingbar, "field 'choose_ratingbar'");
    target.choose_ratingbar = finder.castView(view, R.id.choose_ratingbar, "field 'choose_ratingbar'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    // This view has no field and is found only to attach the listener. The debouncing listener
    // drops a click that arrives while an earlier one is still being handled, so a quick double
    // tap opens the comment list once.
    view = finder.findRequiredView(source, R.id.tv_see_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.userhead_avatar_iv = null;
    target.name_tv = null;
    target.tv_evaluate = null;
    target.it_comment1 = null;
    target.it_comment2 = null;
    target.it_comment3 = null;
    target.ll_comment = null;
    target.choose_ratingbar = null;
    target.tv_signature = null;
  }
}
