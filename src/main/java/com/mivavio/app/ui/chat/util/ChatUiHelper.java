/*
 * Drives the chat input bar: the text field, the send and plus buttons, the voice switch, and the
 * bottom panel holding the emotion and add layouts. Build it with with(), chain the bind calls,
 * then call init, which needs every bound view except the record button and wires the listeners.
 * Panel and keyboard changes run between lockContentHeight and a delayed unlock. That way the
 * message area keeps its pixel height while the keyboard and panel trade places under
 * adjust-resize.
 */
package com.mivavio.app.ui.chat.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivavio.app.ui.chat.widget.RecordButton;
import com.mivavio.app.ui.chat.widget.StateButton;

/**
 * 聊天输入区: 文字/语音切换, 表情与图库面板, 软键盘。切换面板时先锁住内容区高度, 避免列表跳动。
 */
public class ChatUiHelper implements View.OnClickListener {

    private Activity           mActivity;
    private InputMethodManager mInputManager;
    private LinearLayout       mContentLayout;
    private StateButton        mSendBtn;
    private EditText           mEditText;
    private RelativeLayout     mBottomLayout;
    private LinearLayout       mEmotionLayout;
    private LinearLayout       mAddLayout;
    private ImageView          mAddButton;
    private ImageView          mEmojiButton;
    private ImageView          mAudioIv;
    private RecordButton       mAudioButton;
    /**
     * Layout height saved by the first lock and restored by the delayed unlock.
     */
    private int                mContentHeight;
    /**
     * True between a lock and its unlock, so a second lock inside the 200 ms window keeps the
     * first saved height.
     */
    private boolean            mHeightLocked;

    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.mActivity = activity;
        helper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindSendButton(StateButton sendBtn) {
        mSendBtn = sendBtn;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmotionLayout(LinearLayout emotionLayout) {
        mEmotionLayout = emotionLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        return this;
    }

    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        mAudioIv = audioIv;
        return this;
    }

    /**
     * 录音权限通过后才绑定; 未绑定时语音图标无效
     */
    public void bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
    }

    public void init() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mBottomLayout.setVisibility(View.GONE);
        mSendBtn.setVisibility(View.GONE);
        // 有内容显示发送按钮, 否则显示 "+"
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so text of only spaces still counts as empty and keeps the
                // plus button.
                boolean empty = s.toString().trim().length() == 0;
                mSendBtn.setVisibility(empty ? View.GONE : View.VISIBLE);
                mAddButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        // 面板打开时点输入框: 收起面板, 弹出键盘
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger-up while the panel is on screen; isShown is false if any
                // ancestor is hidden.
                if (event.getAction() == MotionEvent.ACTION_UP && mBottomLayout.isShown()) {
                    lockContentHeight();
                    mBottomLayout.setVisibility(View.GONE);
                    showSoftInput();
                    unlockContentHeightDelayed();
                }
                // Returning false lets the EditText still handle the touch for focus and cursor.
                return false;
            }
        });
        mAddButton.setOnClickListener(this);
        mEmojiButton.setOnClickListener(this);
        mAudioIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Plus and emoji each open their own layout inside the shared bottom panel and hide the
        // other one.
        if (v == mAddButton) {
            togglePanel(mAddLayout, mEmotionLayout);
        } else if (v == mEmojiButton) {
            togglePanel(mEmotionLayout, mAddLayout);
        } else if (mAudioButton != null) {
            // 文字 / 语音输入切换
            boolean toText = mAudioButton.isShown();
            // toText is true when the record button is showing, so tapping the voice icon in voice
            // mode brings back the text field and keyboard; going to voice closes the panel and
            // keyboard.
            mAudioButton.setVisibility(toText ? View.GONE : View.VISIBLE);
            mEditText.setVisibility(toText ? View.VISIBLE : View.GONE);
            if (toText) {
                showSoftInput();
            } else {
                mBottomLayout.setVisibility(View.GONE);
                hideSoftInput();
            }
        }
    }

    private void togglePanel(View panel, View other) {
        lockContentHeight();
        // Tapping the button of the panel already open closes the bottom panel and brings the
        // keyboard back. Otherwise the keyboard goes and this panel replaces the other, e.g. with
        // emoji open, plus switches straight to the add layout.
        if (mBottomLayout.isShown() && panel.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            showSoftInput();
        } else {
            hideSoftInput();
            other.setVisibility(View.GONE);
            panel.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        unlockContentHeightDelayed();
    }

    public void hideAddLayout(boolean showSoftInput) {
        // Hides only the add layout; the bottom panel container keeps its visibility.
        mAddLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            showSoftInput();
        }
    }

    public void hideBottomLayout() {
        mBottomLayout.setVisibility(View.GONE);
        hideSoftInput();
    }

    private void showSoftInput() {
        // Focus comes first, since the input method only shows for the focused view.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void lockContentHeight() {
        ViewGroup.LayoutParams lp = mContentLayout.getLayoutParams();
        if (!mHeightLocked) {
            // Stored only on the first lock, e.g. MATCH_PARENT, so an overlapping lock does not
            // store the fixed pixel value as the height to return to.
            mContentHeight = lp.height;
            mHeightLocked = true;
        }
        // Pins the current pixel height, e.g. 1200, so the keyboard or panel change does not
        // resize the list.
        lp.height = mContentLayout.getHeight();
        mContentLayout.setLayoutParams(lp);
    }

    private void unlockContentHeightDelayed() {
        // Posted on the EditText's message queue with a 200 ms delay; if locks overlap, each
        // pending unlock restores the same first saved height.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = mContentLayout.getLayoutParams();
                lp.height = mContentHeight;
                mContentLayout.setLayoutParams(lp);
                mHeightLocked = false;
            }
        }, 200L);
    }
}
