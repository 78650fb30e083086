/*
 * Main user screen: a four-tab bottom bar switches between home, order, first-aid and mine
 * fragments inside fl_content, building each fragment the first time its tab is selected.
 * Event-bus NamePair messages either switch to the order tab at once or set pending flags.
 * onResume consumes each flag once by selecting a tab, then refreshes the order-tab red dot from
 * the order-count API. onCreate assigns fm before initView, starts the upgrade check and registers
 * the current user with the push SDK. Leaving through the back button takes two presses within two
 * seconds.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.mivavio.app.DDApplication;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.NewOrderListInfo;
import com.mivavio.app.model.OrderListInfo;
import com.mivavio.app.model.UpgradeModel;
import com.mivavio.app.response.OrderListInfosResponse;
import com.mivavio.app.response.UpgradeResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.firseAid.FirstAidFragment;
import com.mivavio.app.util.AppActivityStack;
import com.mivavio.app.util.FragmentSwitcher;
import com.mivavio.app.widget.AppUpdater;
import com.mivavio.app.widget.BottomBar;
import com.mivavio.app.widget.BottomBarTab;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsersMainActivity extends DDActivity {

    /**
     * Package-private so UsersMainActivity$$ViewBinder can assign them; they hold the views only
     * between bind and unbind.
     */
    @Bind(R.id.bb_main)
    BottomBar mBottomBar;
    @Bind(R.id.fl_content)
    FrameLayout fl_content;
    @Bind(R.id.iv_bb_order_red)
    ImageView iv_bb_order_red;
    /**
     * Each tab fragment is built on its first selection and then kept, so later switches hide and
     * show the same instance.
     */
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private MineFragment mineFragment;
    private FirstAidFragment firstAidFragment;
    /**
     * Pending tab-switch flags: onEvent sets them, or the launching intent in the case of
     * isLogined, and onResume clears each one before acting on it.
     */
    private boolean isPublishedOder = false;
    private boolean isLogined = false;//是否登录页面过来的。
    /**
     * Also passed to OrderFragment when that fragment is first built, so its value at the moment
     * tab 1 is first opened matters.
     */
    private boolean isPaySuccess = false;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always toast.
     */
    private long exitTime = 0;

    private boolean isEvaluatedOrder = false;
    private boolean isUnPayed = false;
    /**
     * Fragment currently shown in fl_content; every tab switch replaces it with the value
     * FragmentSwitcher returns.
     */
    private Fragment nowFragment = null;

    /**
     * Hides lastFragment, then either adds toFragment to fl_content on first use or shows it
     * again. If toFragment is already current, it only logs and the transaction still commits.
     */
    private void changeFragment(Fragment lastFragment, Fragment toFragment) {
        if (nowFragment != toFragment) {
            nowFragment = toFragment;
        } else {
            Log.e(OrangeActivity.TAG, " changeFragment nowFragment == toFragment ！！");
        }
        FragmentTransaction ft = fm.beginTransaction();

        // Adding a fragment that is already added makes FragmentManager throw, so reuse goes
        // through show instead.
        if (!toFragment.isAdded()) { // 先判断是否被add过
            ft.hide(lastFragment).add(R.id.fl_content, toFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中

        } else {
            ft.hide(lastFragment).show(toFragment).commit(); // 隐藏当前的fragment，显示下一个
        }
    }

    /**
     * 检查更新
     */
    private void checkUpgrade() {
        // Asynchronous request; the update dialog appears only when the response has a model with
        // a non-empty version and isUpd true, otherwise nothing happens.
        ApiManager2.getInstance().getApiService().getUpgradeInfo(new OrangeResponse<UpgradeResponse>() {

            @Override
            public void onSuccess(UpgradeResponse upgradeResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(upgradeResponse);
                if (upgradeResponse != null) {
                    UpgradeModel upgradeModel = upgradeResponse.getUpgradeModel();
                    if (upgradeModel != null && !TextUtils.isEmpty(upgradeModel.getVersion())) {
                        if (upgradeModel.isUpd()) {
                            Log.e(OrangeActivity.TAG, "   更新 URL" + upgradeModel.getUrl() + " upgradeModel=" + upgradeModel);
                            AppUpdater.showUpdateDialog(UsersMainActivity.this, upgradeModel);
                        }
                    }
                }
            }
        });
    }

    /**
     * Assigned in onCreate before initView, so the tab listener always has a manager to switch
     * with.
     */
    private FragmentManager fm;

    @Override
    protected int getLayoutId() {
        return R.layout.act_users_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent; onResume uses it once to force the home tab.
        this.isLogined = getIntent().getBooleanExtra("isLogined", false);
        Log.e("TRACE", "  onCreate    isLogined=" + isLogined);
        fm = getSupportFragmentManager();
        initView();
        checkUpgrade();
        // adUrls is a zero-length array, so advList starts empty and, being an Arrays.asList view,
        // cannot grow.
        advList = Arrays.asList(adUrls);
        starUmengSDK();
    }

    /**
     * Fetches order counts with the arguments "1" and 0. On success it walks response, then info,
     * then orderQtys, stops quietly at any null, and hands a non-null list to handleInfo.
     */
    private void getOrdersInfo() {
        ApiManager2.getInstance().getApiService().getOrderListInfos(new OrangeResponse<OrderListInfosResponse>() {

            @Override
            public void onSuccess(OrderListInfosResponse OrderListInfosResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(OrderListInfosResponse);
                if (OrderListInfosResponse != null) {
                    NewOrderListInfo info = OrderListInfosResponse.getInfo();
                    Log.e(OrangeActivity.TAG, "22222 getOrdersInfo  info=" + info);
                    if (info != null) {
                        List<OrderListInfo> infos = info.getOrderQtys();
                        Log.e(OrangeActivity.TAG, "22222 getOrdersInfo  infos=" + infos);
                        if (infos != null) {
                            handleInfo(infos);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }, "1", 0);
    }

    /**
     * Only the first entry is read. The dot shows if that entry has any orders awaiting payment or
     * comment, e.g. onpaying 0 and notcomment 2 shows it, while both 0 hides it. An empty list
     * leaves the dot unchanged.
     */
    private void handleInfo(List<OrderListInfo> infos) {
        Log.e("TRACE", " handleInfo    infos=" + infos);
        if (infos != null && infos.size() > 0) {
            OrderListInfo i = infos.get(0);
            Log.e(OrangeActivity.TAG, " 用户端   handleInfo  =  i.getOtype()=" + i.getOtype() + " handleInfo   i.getOnpaying()=" + i.getOnpaying()
                    + " i.getNotcomment()=" + i.getNotcomment());
            if ((i.getOnpaying() > 0) || (i.getNotcomment() > 0)) {
                iv_bb_order_red.setVisibility(View.VISIBLE);
            } else {
                iv_bb_order_red.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The addItem order fixes the tab positions the listener and the setCurrentItem calls rely on:
     * 0 home, 1 order, 2 first aid, 3 mine.
     */
    private void initView() {
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.ic_home_tab_home_clicked, R.drawable.ic_home_tab_home_unclick,
                "首页"))
                .addItem(new BottomBarTab(this, R.drawable.ic_home_tab_order_clicked, R.drawable.ic_home_tab_order_unclick,
                        "订单"))
                .addItem(new BottomBarTab(this, R.drawable.ic_home_tab_call_clicked, R.drawable.ic_home_tab_call_unclicked,
                        "救护"))
                .addItem(new BottomBarTab(this, R.drawable.ic_home_tab_mine_clicked, R.drawable.ic_home_tab_mine_unclick,
                        "我的"));
        //设置changeListener事件监听
        mBottomBar.setCurrentItem(0);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                if (position == 0) {
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    nowFragment = FragmentSwitcher.switchFragment(fm, nowFragment, homeFragment, R.id.fl_content, position, false);

                } else if (position == 1) {
                    if (orderFragment == null) {
                        Log.e(OrangeActivity.TAG, " OrderFragment will create. isPaySuccess=" + isPaySuccess);
                        // Receives isPaySuccess only at construction; later changes to the flag do
                        // not reach an instance that already exists.
                        orderFragment = new OrderFragment(isPaySuccess);
                    }
                    nowFragment = FragmentSwitcher.switchFragment(fm, nowFragment, orderFragment, R.id.fl_content, position, false);

                } else if (position == 2) {
                    if (firstAidFragment == null) {
                        firstAidFragment = new FirstAidFragment();
                    }
                    nowFragment = FragmentSwitcher.switchFragment(fm, nowFragment, firstAidFragment, R.id.fl_content, position, false);
                } else if (position == 3) {
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                    }
                    nowFragment = FragmentSwitcher.switchFragment(fm, nowFragment, mineFragment, R.id.fl_content, position, false);
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            // Only the home tab re-runs the switch on reselection; reselecting any other tab does
            // nothing.
            @Override
            public void onTabReselected(int position) {
                if (0 == position) {
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    nowFragment = FragmentSwitcher.switchFragment(fm, nowFragment, homeFragment, R.id.fl_content, position, false);
                }
            }
        });
    }


    /**
     * Runs on the main thread and reads only NamePair events, matched on getFirstName. PaySuccess
     * and ordertoPay switch to the order tab at once, and PaySuccess also leaves its flag set so
     * the next onResume selects it again. unPay, PublishedOrder and UserEvaluateSuccess only set
     * flags for onResume. LogOut finishes this activity.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object data) {
        if (data != null && data instanceof NamePair) {
            String title = ((NamePair) data).getFirstName();
            Log.e(OrangeActivity.TAG, " 2222 onEvent   title=" + title);
            if ("PaySuccess".equals(title)) {
                this.isPaySuccess = true;
                mBottomBar.setCurrentItem(1);
            }
            if ("unPay".equals(title)) {
                this.isUnPayed = true;
            }
            if ("PublishedOrder".equals(title)) {
                this.isPublishedOder = true;
            }
            if ("LogOut".equals(title)) {
                Log.e(OrangeActivity.TAG, " 2222 onEvent  退出登录  title=" + title);
                finish();
            }
            if ("UserEvaluateSuccess".equals(title)) {
                isEvaluatedOrder = true;
            }
            if ("ordertoPay".equals(title)) {
                mBottomBar.setCurrentItem(1);
            }
        }
    }

    // CityHelper's dialog opens SelectCityAct from this activity (request 19): the home tab takes the city picked.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only for the city request and only once the home fragment exists; other
        // request codes stop at the superclass.
        if (requestCode == HomeFragment.REQUEST_SELECT_CITY && homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so visit records are uploaded each time the user leaves this
        // screen.
        VisitRecordManager.getInstance().uploadVisitRecords(this, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TRACE", "  onResume isPublishedOder=" + isPublishedOder);
        // Each flag is cleared before it is acted on, so a later resume does not repeat the
        // switch. isLogined is checked last, so if another flag also asked for the order tab in
        // the same resume, home is the tab left selected.
        if (isPaySuccess) {
            this.isPaySuccess = false;
            mBottomBar.setCurrentItem(1);
        }
        if (isUnPayed) {
            this.isUnPayed = false;
            mBottomBar.setCurrentItem(1);
        }
        if (isPublishedOder) {
            this.isPublishedOder = false;
            mBottomBar.setCurrentItem(1);
        }
        if (isEvaluatedOrder) {
            this.isEvaluatedOrder = false;
            mBottomBar.setCurrentItem(1);
        }
        if (isLogined) {
            this.isLogined = false;
            mBottomBar.setCurrentItem(0);
        }
        // Refetches the order counts on every resume, so the red dot follows the latest server
        // counts.
        refreshRedDot();
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last toast only toasts and restarts the window. For
        // example, presses at 0 and 1500 ms exit the app, while presses at 0 and 2500 ms toast
        // twice.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppActivityStack.getInstance().exitApp();
        }
    }

    private void refreshRedDot() {
        getOrdersInfo();
    }

    private String[] adUrls = new String[0];
    private List<String> advList = new ArrayList<>();

    /**
     * Initialises the push SDK through the application, silences its log and caps shown
     * notifications at 10. It then registers the current user's id as an alias of type yyfwj, and
     * the callback only logs the outcome. getCurrentUser() is dereferenced directly, so a current
     * user must exist when onCreate runs.
     */
    private void starUmengSDK() {
        DDApplication application = DDApplication.getApplication();
        application.initUmengSDK();
        UMConfigure.setLogEnabled(false);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDisplayNotificationNumber(10);
        //绑定别名，从而根据别名进行消息推送
        mPushAgent.setAlias(UserManager.getInstance().getCurrentUser().getId(), "yyfwj", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.i("PushAlias", "setAlias ： " + b + " -> " + s);
            }
        });
    }

}
