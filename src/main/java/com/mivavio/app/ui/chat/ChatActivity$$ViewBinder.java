/*
 * Binds ChatActivity's view fields and click handlers to its inflated layout. bind() looks up each
 * view by resource id through the ButterKnife Finder, casts it to the field's type and stores it
 * on the target. For clickable ids it also attaches a DebouncingOnClickListener that forwards to
 * one of the activity's onViewClicked overloads. unbind() later clears the stored references.
 * bind() must run after the layout is set, because every lookup is required.
 */
package com.mivavio.app.ui.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

/**
 * Generic over T, so the same binder also serves subclasses of ChatActivity. It writes the
 * package-private fields directly, which is why it sits in the same package.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the given description when the id is
   * absent from source. A layout missing any of these ids therefore fails here rather than leaving
   * a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLlContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'mLlContent'"), R.id.llContent, "field 'mLlContent'");
    target.mRvChat = finder.castView(finder.findRequiredView(source, R.id.rv_chat_list, "field 'mRvChat'"), R.id.rv_chat_list, "field 'mRvChat'");
    target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
    target.mRlBottomLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'mRlBottomLayout'"), R.id.bottom_layout, "field 'mRlBottomLayout'");
    target.mIvAdd = finder.castView(finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'"), R.id.ivAdd, "field 'mIvAdd'");
    target.mIvEmo = finder.castView(finder.findRequiredView(source, R.id.ivEmo, "field 'mIvEmo'"), R.id.ivEmo, "field 'mIvEmo'");
    // Ids that are both a field and a click target are looked up once. The same View is stored and
    // given the listener, and the description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    // The debouncing listener drops clicks that come too soon after one already being handled. It
    // then calls onViewClicked(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAudio = finder.castView(finder.findRequiredView(source, R.id.ivAudio, "field 'mIvAudio'"), R.id.ivAudio, "field 'mIvAudio'");
    target.mBtnAudio = finder.castView(finder.findRequiredView(source, R.id.btnAudio, "field 'mBtnAudio'"), R.id.btnAudio, "field 'mBtnAudio'");
    target.mLlEmotion = finder.castView(finder.findRequiredView(source, R.id.rlEmotion, "field 'mLlEmotion'"), R.id.rlEmotion, "field 'mLlEmotion'");
    target.mLlAdd = finder.castView(finder.findRequiredView(source, R.id.llAdd, "field 'mLlAdd'"), R.id.llAdd, "field 'mLlAdd'");
    target.mSwipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_chat, "field 'mSwipeRefresh'"), R.id.swipe_chat, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.common_toolbar_back, "field 'commonToolbarBack' and method 'onViewClicked'");
    target.commonToolbarBack = finder.castView(view, R.id.common_toolbar_back, "field 'commonToolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toobar = finder.castView(finder.findRequiredView(source, R.id.common_toolbar, "field 'toobar'"), R.id.common_toolbar, "field 'toobar'");
    // vDiv is declared as a plain View, so the found view is stored without a cast.
    target.vDiv = finder.findRequiredView(source, R.id.v_div, "field 'vDiv'");
    target.bottom = finder.castView(finder.findRequiredView(source, R.id.bottom, "field 'bottom'"), R.id.bottom, "field 'bottom'");
    target.tvFinishTime = finder.castView(finder.findRequiredView(source, R.id.tv_finish_time, "field 'tvFinishTime'"), R.id.tv_finish_time, "field 'tvFinishTime'");
    view = finder.findRequiredView(source, R.id.btn_finish_consult, "field 'btnFinishConsult' and method 'onViewClicked'");
    target.btnFinishConsult = finder.castView(view, R.id.btn_finish_consult, "field 'btnFinishConsult'");
    // The finish-consult button calls the no-argument onViewClicked(), which opens the
    // confirmation dialog, instead of going through the id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlTimeandfinish = finder.castView(finder.findRequiredView(source, R.id.rl_timeandfinish, "field 'rlTimeandfinish'"), R.id.rl_timeandfinish, "field 'rlTimeandfinish'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The attachment-panel rows (photo, video, location, file) have no field; they only get a
    // click listener, which leads into the id switch in onViewClicked(View).
    view = finder.findRequiredView(source, R.id.rlPhoto, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlVideo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlLocation, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlFile, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the 20 references set in bind so the views can be collected with the activity. The
   * click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLlContent = null;
    target.mRvChat = null;
    target.mEtContent = null;
    target.mRlBottomLayout = null;
    target.mIvAdd = null;
    target.mIvEmo = null;
    target.mBtnSend = null;
    target.mIvAudio = null;
    target.mBtnAudio = null;
    target.mLlEmotion = null;
    target.mLlAdd = null;
    target.mSwipeRefresh = null;
    target.commonToolbarBack = null;
    target.toobar = null;
    target.vDiv = null;
    target.bottom = null;
    target.tvFinishTime = null;
    target.btnFinishConsult = null;
    target.rlTimeandfinish = null;
    target.tvTitle = null;
  }
}
