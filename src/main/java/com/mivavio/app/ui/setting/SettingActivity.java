/*
 * Wires five rows to one click handler: four open screens, and the last asks for confirmation
 * before logging out. The about and agreement rows both open AboutActivity; the agreement row also
 * passes the page and a title in the "interface" and "title_name" extras. Logging out clears the
 * stored user, posts a NamePair event, opens the login screen and then finishes this one.
 */
package com.mivavio.app.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.ui.AboutActivity;
import com.mivavio.app.ui.ChangePasswordActivity;
import com.mivavio.app.ui.FeedBackActivity;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.base.DDActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: feedback, password, about and agreement pages, and log out.
 */
public class SettingActivity extends DDActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting);
        for (int id : new int[]{R.id.ll_feedback, R.id.ll_change_pwd, R.id.ll_about, R.id.ll_agreement, R.id.btn_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.ll_change_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_agreement:
                // The same agreement pages as at registration, chosen by the user's role.
                int type = HttpApi.getCurrentUserType();
                startActivity(new Intent(this, AboutActivity.class)
                        .putExtra("interface", type == 2 ? "agreement_HL.html" : type == 3 ? "agreement_JZ.html" : "agreement_YH.html")
                        .putExtra("title_name", getString(R.string.setting_agreement)));
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * As BaseMainActivity's logout, and the open main screens are told with a "LogOut" pair.
     */
    private void logout() {
        // Only the positive button has a callback, so choosing the negative button just closes the
        // dialog with nothing cleared.
        new MaterialDialog.Builder(this)
                .content("确定要退出吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The user is cleared before the event is posted, so subscribers that
                        // handle the "LogOut" pair find no current user.
                        UserManager.getInstance().clearCurrentUser();
                        NamePair pair = new NamePair();
                        pair.setFirstName("LogOut");
                        EventBus.getDefault().post(pair);
                        // The login screen is started before finish(), so this screen is replaced
                        // rather than just closed.
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        finish();
                    }
                })
                .show();
    }
}
