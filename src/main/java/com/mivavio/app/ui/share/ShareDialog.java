/*
 * Bottom-sheet dialog for picking a share target. Each target button sets cno to one of
 * ShareActivity's channel keys and hands it to the owning activity's share method, while cancel
 * just closes the dialog. The dialog stays open after a share until ShareActivity.onResume
 * dismisses it.
 */
package com.mivavio.app.ui.share;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavio.app.R;

public class ShareDialog extends Dialog {

    ShareActivity activity;

    /**
     * Starts as the WeChat chat key and then keeps the last picked key.
     */
    public String cno = ShareActivity.WX;

    public ShareDialog(ShareActivity activity) {
        super(activity, R.style.dialog_share);
        this.activity = activity;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the
        // content's height.
        getWindow().setLayout(-1, -2);
    }

    @OnClick({R.id.rl_wx_moments, R.id.rl_qzone, R.id.rl_qq, R.id.tv_cancel, R.id.rl_wx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx_moments:
                cno = ShareActivity.WXFRIENDSHIP;
                break;
            case R.id.rl_wx:
                cno = ShareActivity.WX;
                break;
            case R.id.rl_qq:
                cno = ShareActivity.QQ;
                break;
            case R.id.rl_qzone:
                cno = ShareActivity.QZONE;
                break;
            case R.id.tv_cancel:
                dismiss();
                return;
        }
        // Skips sharing once the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.share(cno);
        }
    }
}
