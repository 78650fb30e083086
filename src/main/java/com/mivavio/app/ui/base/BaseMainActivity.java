/*
 * Base screen for the main activities: it wires a top bar with two icons, a city selector and an
 * order button to one click handler, asks the server for an upgrade when created, and reacts to
 * bus events and back presses. Most actions end in protected hooks such as selectCity,
 * showOrderList, showAccountInfo, refreshCities and deleteAllAddress, which are empty here for
 * subclasses to fill. onCreate reads the bound view fields right after super.onCreate, so they
 * must be bound by then. The back key uses exitTime so that two quick presses quit the app.
 */
package com.mivavio.app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.UpgradeModel;
import com.mivavio.app.response.UpgradeResponse;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.nurse.NurseAccountActivity;
import com.mivavio.app.ui.setting.SettingActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.AppActivityStack;
import com.mivavio.app.widget.AppUpdater;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMainActivity extends DDActivity implements View.OnClickListener {

    @Bind(R.id.top_icon_right)
    ImageView mTopIconRight;

    @Bind(R.id.top_icon_left)
    ImageView mTopIconLeft;

    @Bind(R.id.rl_select_city)
    RelativeLayout rl_select_city;

    @Bind(R.id.tv_select_city)
    TextView tv_select_city;

    @Bind(R.id.order_btn)
    RelativeLayout orderBtn;

    @Bind(R.id.tv_order_text)
    TextView tvOrderText;

    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show the hint.
     */
    private long exitTime = 0;

    /**
     * Shows the update dialog only when the response holds a model with a non-empty version and
     * isUpd true; a null response or model, or any failed check, just returns.
     */
    private void checkUpgrade() {
        ApiManager2.getInstance().getApiService().getUpgradeInfo(new OrangeResponse<UpgradeResponse>() {
            @Override
            public void onSuccess(UpgradeResponse upgradeResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(upgradeResponse);
                if (upgradeResponse == null) {
                    return;
                }
                UpgradeModel upgradeModel = upgradeResponse.getUpgradeModel();
                if (upgradeModel == null || TextUtils.isEmpty(upgradeModel.getVersion()) || !upgradeModel.isUpd()) {
                    return;
                }

                Log.e(OrangeActivity.TAG, "   更新 URL" + upgradeModel.getUrl() + " upgradeModel=" + upgradeModel);
                AppUpdater.showUpdateDialog(BaseMainActivity.this, upgradeModel);
            }
        });

    }

    private void baiduPush() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTopIconRight.setVisibility(View.VISIBLE);
        mTopIconLeft.setImageResource(R.drawable.home_btn_order);
        // The four clickable views all report to this activity's onClick, which tells them apart
        // by view id.
        mTopIconRight.setOnClickListener(this);
        orderBtn.setOnClickListener(this);
        mTopIconLeft.setOnClickListener(this);
        rl_select_city.setOnClickListener(this);
        tvOrderText.setVisibility(View.VISIBLE);

        checkUpgrade();
        baiduPush();
    }

    /**
     * Consumes the account and system items by returning true; any other id is left to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.account:
                showAccountInfo();
                return true;
            case R.id.system:
                onMenuSystemClick();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onMenuServiceClick() {
        Log.w(TAG, "  onMenuServiceClick   ");
    }

    protected void onMenuLogoutClick() {

        // The positive button clears the stored user before opening the login screen and finishing
        // this one, so the login screen starts with no current user; the negative button only
        // closes the dialog.
        new MaterialDialog.Builder(this)
                .content("确定要退出吗？")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        UserManager.getInstance().clearCurrentUser();
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    protected void onMenuSystemClick() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public static final String TYPE_USER = "TYPE_USER";

    /**
     * 查看账户资料
     */
    protected void showAccountInfo() {

    }

    /**
     * 选择城市
     */
    protected void selectCity() {

    }

    public void showMenu(View v) {

    }

    /**
     * 刷新城市
     */
    protected void refreshCities() {

    }

    /**
     * 刷新订单未付款个数
     */
    protected void refreshUnPayNum() {

    }

    /**
     * Never calls super, so back never just closes this screen. Presses more than 2000 ms apart
     * show a hint: a press at 10000 stores 10000, then a press at 11500 gives 1500 and exits the
     * app through the activity stack, while one at 12500 gives 2500 and shows the hint again.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppActivityStack.getInstance().exitApp();
        }
    }

    /**
     * Opens the account screen for the current user's type, 1 for the user screen and 2 for the
     * nurse screen; any other type does nothing. A current user must be set, since its type is
     * read directly.
     */
    private void skipAccount() {
        int type = UserManager.getInstance().getCurrentUser().getType();
        switch (type) {
            case 1:
                Intent userIntent = new Intent(this, UsersMainActivity.class);
                startActivity(userIntent);
                break;

            case 2:
                Intent nurseIntent = new Intent(this, NurseAccountActivity.class);
                startActivity(nurseIntent);
                break;
        }

    }


    /**
     * Routes by view id; the three menu_ic cases only log.
     */
    @Override
    public void onClick(View v) {
        Log.e(TAG, " onClick   v.getId()- " + v.getId());
        switch (v.getId()) {
            case R.id.top_icon_right:
                skipAccount();
                Log.e(TAG, " 2222 menu_ic_account ");
                break;
            case R.id.menu_ic_account: // 资料设置
                Log.e(TAG, " 3333 menu_ic_account ");
                break;
            case R.id.menu_ic_setting: // 设置
                Log.e(TAG, "4444  menu_ic_setting ");
                break;
            case R.id.rl_select_city:
                Log.e(TAG, " 666  SelectCityAct ");
                selectCity();
                break;
            case R.id.menu_ic_service:// 服务
                Log.e(TAG, " 555 menu_ic_service ");
                break;
            // The left icon and the order button share the order-list action.
            case R.id.top_icon_left: //历史订单
            case R.id.order_btn:
                Log.e(TAG, " 1111  showOrderList ");
                showOrderList();
                break;
        }
    }


    protected void showOrderList() {

    }

    /**
     * 删除全部地址
     */
    protected void deleteAllAddress() {

    }

    /**
     * Runs on the main thread for any bus event but acts only on NamePair, matching its first name
     * against fixed keys. The literal comes first in each equals, so a null first name matches
     * nothing. The keys differ, so at most one branch runs per event.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        Log.e(TAG, " onEvent   BaseMainAct   event=" + event);

        if (event instanceof NamePair) {
            NamePair pair = (NamePair) event;
            // LogOut only finishes this screen; clearing the user is not done here.
            if ("LogOut".equals(pair.getFirstName())) {
                Log.e(TAG, "  onEvent   LogOut ");
                finish();
            }
            if ("refreshCities".equals(pair.getFirstName())) {
                Log.e(TAG, "  onEvent   refreshCities ");
                refreshCities();
            }

            // Address changes also lead to refreshCities rather than to an address hook.
            if ("ModifyAddress".equals(pair.getFirstName())) {
                Log.e(TAG, "  onEvent   ModifyAddress ");
                refreshCities();
            }
            if ("AddAddress".equals(pair.getFirstName())) {
                Log.e(TAG, "  onEvent   AddAddress ");
                refreshCities();
            }
            if ("DeleteAllAddress".equals(pair.getFirstName())) {
                Log.e(TAG, " UserMainActivity   onEvent   DeleteAllAddress ");
                deleteAllAddress();
            }
        }
    }

}
