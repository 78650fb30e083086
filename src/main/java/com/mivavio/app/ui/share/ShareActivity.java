/*
 * Screen for inviting friends. onCreate builds an invite link from the platform, app version,
 * channel code, the current user's phone and the inviter type, and keeps it in the static url
 * field. Clicks open the invited-friends list, a QR code of that link, a rules web page, or a
 * ShareDialog. The dialog calls back into share with a channel key, and share hands the link to
 * ShareUtil for WeChat chat, WeChat moments, QQ or Qzone. QQ and Qzone report their outcome
 * through uiListener as a toast.
 */
package com.mivavio.app.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.AppUtil;
import com.luck.picture.lib.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareActivity extends DDActivity {

    @Bind(R.id.tv_invite_code)
    TextView tv_invite_code;

    public String cno = "";
    public String icode = "";
    public String inviterPhone = "";

    public int inviterType = 0;
    public static final String pl = "android";
    public static final String ver = AppUtil.getAppVersion();

    public static final String WXFRIENDSHIP = "wx-friendship";
    public static final String WX = "wx";
    public static final String QZONE = "qzone";
    public static final String QQ = "qq";

    /**
     * Static, so it holds the link built by the most recent onCreate; onClick and share both read
     * it.
     */
    public static String url = "";
    /**
     * Created on the first share click and reused after that.
     */
    private ShareDialog shareDialog = null;
    private ShareUtil shareUtil;

    @OnClick({R.id.rl_share_invite, R.id.tv_right, R.id.top_icon_left, R.id.tv_share_rule, R.id.rl_share})
    public void onClick(View v) {
        Intent intent;
        // One handler serves all five ids bound by the view binder. Each branch except back first
        // records a visit with code 370 and then navigates.
        switch (v.getId()) {
            case R.id.rl_share_invite:
                VisitRecordManager.getInstance().recordVisit("", 370, "查看已邀请的好友", true, ShareActivity.this);
                startActivity(new Intent(ShareActivity.this, InvitedFriendsActivity.class));
                break;
            case R.id.tv_right:
                VisitRecordManager.getInstance().recordVisit("", 370, "查看二维码", true, ShareActivity.this);
                String url = ShareActivity.url;
                Log.e(TAG, "11111111111     url=" + url);
                startActivity(new Intent(ShareActivity.this, QRCodeActivity.class).putExtra("url", url));
                break;
            case R.id.top_icon_left:
                onBackPressed();
                break;
            case R.id.tv_share_rule:
                VisitRecordManager.getInstance().recordVisit("", 370, "查看活动规则", true, ShareActivity.this);
                intent = new Intent(ShareActivity.this, AdWebActivity.class);
                intent.putExtra("url", "http://app.sample-care.example/sharerole.html");
                intent.putExtra("title", "活动规则");
                startActivity(intent);
                break;
            case R.id.rl_share:
                VisitRecordManager.getInstance().recordVisit("", 370, "点击分享", true, ShareActivity.this);
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(ShareActivity.this);
                }
                shareDialog.show();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareUtil = new ShareUtil(this);
        // Falls back to 1 when the starting Intent carries no inviterType.
        inviterType = getIntent().getIntExtra("inviterType", 1);
        inviterPhone = UserManager.getInstance().getCurrentUser().getPhone();
        cno = HttpApi.channelCode;
        Log.e(TAG, "   cno=" + cno);
        // Int plus String concatenates, e.g. inviterType 2 and phone "555" give "2555"; icode is
        // only logged here.
        icode = inviterType + inviterPhone;

        // The query order is pl, ver, cno, imb, itype; share later appends its own cno parameter
        // for the chosen channel.
        url = "http://web.sample-care.example/nurse-web/i!invite.action" + "?" + "&pl=" + pl + "&ver=" + ver + "&cno=" + cno + "&imb=" + inviterPhone + "&itype=" + inviterType;
        Log.e(TAG, "   cno=" + cno);
        Log.i(TAG, "pl:" + pl + "\n" + "ver:" + ver + "\n" + "icode:" + icode);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sharing leaves this screen for another app. When the user comes back, the dialog is
        // closed here rather than by the dialog itself.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    // SDK分享回调
    private IUiListener uiListener = new IUiListener() {

        // Only shareToQQ and shareToQzone receive this listener, so WeChat results never reach
        // these toasts.
        @Override
        public void onComplete(Object response) {
            ToastUtils.showToast(ShareActivity.this, "分享成功");
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(ShareActivity.this, "分享取消");
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.showToast(ShareActivity.this, "分享失败");
        }
    };

    // 分享
    public void share(String cno) {
        // The channel key from ShareDialog is appended, e.g. "&cno=qq", and the same key picks the
        // target below; a key matching none of the four cases shares nothing.
        String fullUrl = url + "&cno=" + cno;
        Log.e(TAG, "2222222222222222  share   fullUrl=" + fullUrl);
        switch (cno) {
            case WX:
                shareUtil.shareToWxSession(fullUrl);
                break;
            case WXFRIENDSHIP:
                shareUtil.shareToWxTimeline(fullUrl);
                break;
            case QQ:
                shareUtil.shareToQQ(ShareActivity.this, fullUrl, uiListener);
                break;
            case QZONE:
                shareUtil.shareToQzone(ShareActivity.this, fullUrl, uiListener);
                break;
        }
        Log.i(TAG, "url:" + url);
    }


}
