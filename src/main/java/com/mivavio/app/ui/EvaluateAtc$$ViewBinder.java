/*
 * Connects an EvaluateAtc instance to its inflated layout. bind looks up each required view in the
 * source by resource id, casts it to the field's declared type and stores it on the target. It
 * also sends clicks on the submit view to the target's onClick. unbind clears the same seventeen
 * fields so the activity no longer holds its views. bind must run before any of these fields is
 * read.
 */
package com.mivavio.app.ui;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by EvaluateAtc so bind and unbind can write that activity's package-visible view
 * fields directly.
 */
public class EvaluateAtc$$ViewBinder<T extends EvaluateAtc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView call converts the view found just
    // before it.
    View view;
    // findRequiredView throws when the id is absent, using the description string in its message,
    // so every id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.userhead_avatar_iv, "field 'userhead_avatar_iv'");
    target.userhead_avatar_iv = finder.<SimpleDraweeView>castView(view, R.id.userhead_avatar_iv, "field 'userhead_avatar_iv'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.<TextView>castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.<TextView>castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.choose_ratingbar, "field 'choose_ratingbar'");
    target.choose_ratingbar = finder.<AppCompatRatingBar>castView(view, R.id.choose_ratingbar, "field 'choose_ratingbar'");
    view = finder.findRequiredView(source, R.id.et_comments, "field 'et_comments'");
    target.et_comments = finder.<EditText>castView(view, R.id.et_comments, "field 'et_comments'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    // The submit view is looked up once and serves both the field and the click listener, which is
    // why its description names both.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.<TextView>castView(view, R.id.tv_submit, "field 'tv_submit'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession before
    // forwarding to doClick, so rapid taps do not fire onClick, and with it the submit request,
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_count, "field 'tv_service_count'");
    target.tv_service_count = finder.<TextView>castView(view, R.id.tv_service_count, "field 'tv_service_count'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.<TextView>castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.<TextView>castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.rl_evaluate_time, "field 'rl_evaluate_time'");
    target.rl_evaluate_time = finder.<RelativeLayout>castView(view, R.id.rl_evaluate_time, "field 'rl_evaluate_time'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.<TextView>castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_title, "field 'tv_evaluate_title'");
    target.tv_evaluate_title = finder.<TextView>castView(view, R.id.tv_evaluate_title, "field 'tv_evaluate_title'");
    view = finder.findRequiredView(source, R.id.rl_comments, "field 'rl_comments'");
    target.rl_comments = finder.<RelativeLayout>castView(view, R.id.rl_comments, "field 'rl_comments'");
    // The id name_tv fills the field tv_name; the description names the field, not the id.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'");
    target.tv_name = finder.<TextView>castView(view, R.id.name_tv, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.<TagFlowLayout>castView(view, R.id.flowlayout, "field 'flowlayout'");
    view = finder.findRequiredView(source, R.id.tv_quick, "field 'tvQuick'");
    target.tvQuick = finder.<TextView>castView(view, R.id.tv_quick, "field 'tvQuick'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set on the submit view stays attached
    // to that view.
    target.userhead_avatar_iv = null;
    target.tv_company_name = null;
    target.tv_evaluate = null;
    target.choose_ratingbar = null;
    target.et_comments = null;
    target.toolbar = null;
    target.tv_submit = null;
    target.tv_service_count = null;
    target.tv_time = null;
    target.tv_comment = null;
    target.rl_evaluate_time = null;
    target.tv_type = null;
    target.tv_evaluate_title = null;
    target.rl_comments = null;
    target.tv_name = null;
    target.flowlayout = null;
    target.tvQuick = null;
  }
}
