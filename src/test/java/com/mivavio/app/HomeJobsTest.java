/*
 * Robolectric tests of the main screen: the home sections, bottom bar, nav routing, service city,
 * app update and push messages. Each test logs in through main(), which grants location and
 * storage permissions and waits until the nav grid, hot projects and news have loaded. Data comes
 * from the test server; tests that add a release row remove it in finally, so later tests see no
 * update. The located city can be overridden through the mivavio.city and mivavio.province system
 * properties, which the After method clears. Started activities are read from the shadow's queue,
 * which is cleared before each expected start.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.AdvCache;
import com.mivavio.app.ui.ConsultInstrcAct;
import com.mivavio.app.ui.EvaluateAtc;
import com.mivavio.app.ui.SelectCityAct;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.category.CategoryActivity;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.coupon.GetCouponCenterAct;
import com.mivavio.app.ui.fastOrder.PublishFastOrderActivity;
import com.mivavio.app.ui.firseAid.FirstAidFragment;
import com.mivavio.app.ui.healthNews.HealthNewsListActivity;
import com.mivavio.app.ui.housekeeping.HousekeepingActivity;
import com.mivavio.app.ui.order.OrderDetailActivity;
import com.mivavio.app.ui.serviceItem.ServiceItemListActivity;
import com.mivavio.app.ui.user.AllHotProjectsActivity;
import com.mivavio.app.ui.user.HomeFragment;
import com.mivavio.app.ui.user.MineFragment;
import com.mivavio.app.ui.user.OrderFragment;
import com.mivavio.app.ui.user.UserAccountActivity;
import com.mivavio.app.ui.user.UserSelectProjectActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.PrefsUtils;
import com.mivavio.app.widget.DiscountDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The main screen and home page, the service city, the app update and push messages. */
public class HomeJobsTest extends AppTest {

    /** The located place outlasts a test (LocationManager2 keeps the last fix): back to the default one. */
    @After
    public void backHome() {
        // Cleared before location restarts, so the new position ignores the overrides set by
        // unopenedCityIsRefused.
        System.clearProperty("mivavio.city");
        System.clearProperty("mivavio.province");
        LocationManager2.getDefaultInstance().startLocation(null);
        idle(100);
    }

    /** The home page shows the city's nav items, hot projects, news, comment wall, ticker and banner. */
    @Test
    public void homePageShowsTheCitysSections() throws Exception {
        UsersMainActivity main = main("13800000001");
        assertEquals("南宁市", text(main, R.id.tv_city));
        // The nav grid's order as its adapter draws it; tapNav looks items up by these names.
        assertEquals("[护士上门, 家政服务, 健康咨询, 健康资讯, 服务分类, 康复护理, 快速预约, 优惠券]", navNames(main).toString());
        String hot = rows((AdapterView<?>) main.findViewById(R.id.lv_hot_project));
        // The hot list is checked both ways: three projects must appear and one must not for this
        // city.
        assertTrue(hot, hot.contains("上门打针") && hot.contains("康复训练") && hot.contains("日常保洁") && !hot.contains("伤口换药"));
        String news = rows((AdapterView<?>) main.findViewById(R.id.lv_news));
        // The news of another city must not show on this city's page.
        assertTrue(news, news.contains("糖尿病患者的饮食建议") && !news.contains("广州社区护理服务上线"));
        RecyclerView wall = (RecyclerView) main.findViewById(R.id.rv_commentwall);
        assertTrue(wall.getAdapter().getItemCount() > 0);
        String ticker = texts(main.findViewById(R.id.ts_msg));
        // The ticker may be showing either message, depending on how far it has switched.
        assertTrue(ticker, ticker.contains("李护士完成了一次上门打针服务") || ticker.contains("新用户注册即送优惠券"));
        // The update and coupon dialogs are checked as absent, so later tests can rely on a clean
        // start for this account.
        assertNull("no newer version, no update dialog", updateDialog());
        assertFalse("no coupon prompt pending", shownDialog(DiscountDialog.class));

        // Cleared so that follow reads the start caused by the banner click.
        shadowOf(main).clearNextStartedActivities();
        ViewPager banner = (ViewPager) main.findViewById(R.id.pager);
        // One banner only, so the pic view found under the pager belongs to it.
        assertEquals(1, banner.getAdapter().getCount());
        banner.findViewById(R.id.pic).performClick();
        AdWebActivity web = follow(main, AdWebActivity.class);
        // The ad page gets the banner link under the test server's base URL.
        assertEquals(server.getBaseUrl() + "h5/promo.html", web.getIntent().getStringExtra("url"));

        ((AdapterView<?>) main.findViewById(R.id.lv_hot_project)).performItemClick(null, 0, 0);
        ServiceDetailAct detail = follow(main, ServiceDetailAct.class);
        assertEquals("上门打针", detail.getIntent().getStringExtra("title_name"));
        click(main, R.id.tv_all_projecct);
        follow(main, AllHotProjectsActivity.class);
    }

    /** The pop-up ad's picture is fetched on the first load and the ad shown on a later one, once a day. */
    @Test
    public void popUpAdShowsOnceADay() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the app's "today" against the device clock
        UsersMainActivity main = main("13800000001");
        // The first load stores the pop-up ad's picture in a local file, with a show count still
        // at 0.
        AdvCache cached = (AdvCache) PrefsUtils.getObject(main, "advPop70003");
        assertEquals(0, cached.getCount());
        assertTrue(new File(cached.getLocalPath()).length() > 0);
        HomeFragment home = (HomeFragment) shown(main);
        // Two refreshes: the first shows the ad and the count becomes 1, and the second must not
        // show it again that day, so the count stays 1.
        for (int i = 0; i < 2; i++) {
            home.onRefresh();
            idle(1500);
            cached = (AdvCache) PrefsUtils.getObject(main, "advPop70003");
            assertEquals("pull " + i, 1, cached.getCount());
        }
    }

    /** The bottom bar switches the four tabs; the orders tab shows a red dot while an order awaits review. */
    @Test
    public void bottomBarSwitchesTabs() throws Exception {
        UsersMainActivity main = main("13800000001");
        // The fragment expected after clicking bar child (i + 1) % 4, that is children 1, 2, 3 and
        // then 0, so the loop leaves the home tab and ends back on it.
        Class<?>[] tabs = {OrderFragment.class, FirstAidFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < 4; i++) {
            ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt((i + 1) % 4).performClick();
            idle(300);
            assertTrue(tabs[i].getSimpleName(), shown(main).getClass() == tabs[i]);
        }
        // The seeded account's orders make the red dot show on the orders tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_bb_order_red).getVisibility());
    }

    /** Each nav item opens the screen its action type names. */
    @Test
    public void navItemsRouteByActionType() throws Exception {
        UsersMainActivity main = main("13800000001");
        // Pairs of nav name and expected activity; a name that is not in the grid gives index -1
        // in tapNav.
        Object[][] routes = {{"护士上门", UserSelectProjectActivity.class}, {"家政服务", HousekeepingActivity.class},
                {"健康咨询", ConsultInstrcAct.class}, {"健康资讯", HealthNewsListActivity.class},
                {"服务分类", CategoryActivity.class}, {"康复护理", ServiceItemListActivity.class},
                {"快速预约", PublishFastOrderActivity.class}, {"优惠券", CouponCenterAct.class}};
        for (Object[] r : routes) {
            shadowOf(main).clearNextStartedActivities();
            tapNav(main, (String) r[0]);
            // After the clear, the oldest recorded start is the one made by this tap.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals((String) r[0], ((Class<?>) r[1]).getName(), next.getComponent().getClassName());
            if (r[1] == ServiceItemListActivity.class) {
                // The default of 0 makes an absent extra fail the check.
                assertEquals(12, next.getIntExtra("CategoryTwo", 0));
            }
            if (r[1] == HousekeepingActivity.class) {
                assertEquals("20", next.getStringExtra("Kind"));
                assertTrue(next.getBooleanExtra("OrgEnable", false));
            }
        }
    }

    /** A new customer is offered the coupon hall once (the seed customer gets no prompt, see above). */
    @Test
    public void newCustomerIsOfferedTheCouponHallOnce() throws Exception {
        String phone = newCustomer();
        UsersMainActivity main = main(phone);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof DiscountDialog && prompt.isShowing());
        // Exactly one DiscountDialog among every dialog shown so far.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DiscountDialog).count());
        prompt.findViewById(R.id.tv_ok).performClick();
        Intent hall = shadowOf(main).getNextStartedActivity();
        assertEquals(GetCouponCenterAct.class.getName(), hall.getComponent().getClassName());
        assertTrue(hall.getBooleanExtra("firstIn", false));
        // The server's user row for this phone must have loginStatus 2 after the prompt.
        for (com.google.gson.JsonElement u : server.table("users")) {
            if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) {
                assertEquals("delivered once", 2, u.getAsJsonObject().get("loginStatus").getAsInt());
            }
        }
    }

    /** The city picker lists the open cities, the located one first; the home page reloads for the city picked. */
    @Test
    public void chooseTheServiceCity() throws Exception {
        UsersMainActivity main = main("13800000001");
        click(main, R.id.tv_city);
        SelectCityAct pick = follow(main, SelectCityAct.class);
        idle(1000);
        // The located city is shown without the 市 suffix, while list entries carry it.
        assertEquals("南宁", text(pick, R.id.tv_location_city));
        assertEquals(View.GONE, pick.findViewById(R.id.tv_city_not_open_service).getVisibility());
        AdapterView<?> all = (AdapterView<?>) pick.findViewById(R.id.mlv_all_city);
        // Every open city in order, each followed by "|"; the hot cities are a subset of them.
        assertEquals("南宁市|柳州市|桂林市|", rows(all));
        assertEquals("南宁市|桂林市|", rows((AdapterView<?>) pick.findViewById(R.id.mgv_hot_city)));
        // Position 1 is 柳州市 in the list just read, and picking it finishes the picker.
        all.performItemClick(null, 1, 1);
        assertTrue(pick.isFinishing());
        // Delivers the picker's result code and intent to main, as if main had started it for a
        // result.
        shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle(1500);
        assertEquals("柳州市", text(main, R.id.tv_city));
        // CityManager holds the pick as "province,city".
        assertEquals("广西壮族自治区,柳州市", CityManager.getInstance().getCityText());
        String news = rows((AdapterView<?>) main.findViewById(R.id.lv_news));
        assertTrue(news, news.contains("冬季老人如何预防感冒") && !news.contains("糖尿病患者的饮食建议"));
    }

    /** Located in a city without service, the home page says so, the picker refuses it, and a served city can be chosen. */
    @Test
    public void unopenedCityIsRefused() throws Exception {
        // Overrides the located province and city for this test only; backHome clears them again.
        System.setProperty("mivavio.province", "广东省");
        System.setProperty("mivavio.city", "广州市");
        UsersMainActivity main = main("13800000001");
        assertEquals("广州市", text(main, R.id.tv_city));
        View dlg = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("当前城市尚未开通服务，请选择服务城市", ((TextView) dlg.findViewById(R.id.tv_dlg_content)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        tapNav(main, "护士上门");
        // In an unserved city, neither the nav item nor the all-projects link starts an activity;
        // the link instead shows a dialog naming the city.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.tv_all_projecct);
        assertNull(shadowOf(main).getNextStartedActivity());
        dlg = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("广州市", ((TextView) dlg.findViewById(R.id.tv_city)).getText().toString());

        // The dialog's OK button leads to the city picker.
        dlg.findViewById(R.id.tv_ok).performClick();
        SelectCityAct pick = follow(main, SelectCityAct.class);
        idle(1000);
        assertEquals("当前定位的城市尚未开通服务", text(pick, R.id.tv_city_not_open_service));
        // Tapping the located, unserved city is refused with a toast and the picker stays open.
        click(pick, R.id.tv_location_city);
        assertEquals("该定位城市未开通服务，请选择开通服务的城市", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        ((AdapterView<?>) pick.findViewById(R.id.mlv_all_city)).performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle(1500);
        assertEquals("南宁市", text(main, R.id.tv_city));
        click(main, R.id.tv_all_projecct);
        follow(main, AllHotProjectsActivity.class);
    }

    /** A newer version on the server: the update dialog, the download from the server, the installer. */
    @Test
    public void updateTheApp() throws Exception {
        // 50000 bytes of one fixed value, stored on the server as the release's file.
        byte[] apk = new byte[50000];
        Arrays.fill(apk, (byte) 7);
        JsonObject release = release("1.1.0", 2, server.store("mivavio-1.1.0.apk", apk), apk.length);
        try {
            UsersMainActivity main = main("13800000001");
            MaterialDialog dialog = updateDialog();
            assertNotNull(dialog);
            // 50000 / 1024 = 48.828..., shown as "48.83KB", so the size is given in bytes and
            // shown in KB to two places.
            assertTrue(dialog.getContentView().getText().toString().contains("48.83KB"));
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            // The download runs against the test server; the wait lets it end before the install
            // intent is read.
            idle(2000);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.mivavio.app.fileProvider", install.getData().getAuthority());
            Application app = RuntimeEnvironment.getApplication();
            // The folder is chosen the same way for the saved file: the external files dir when
            // storage is mounted, otherwise the cache dir.
            File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? app.getExternalFilesDir(null) : app.getCacheDir();
            File saved = new File(dir, "DownLoad/1.1.0.apk");
            // The saved file must match the served bytes exactly.
            assertTrue(Arrays.equals(apk, Files.readAllBytes(saved.toPath())));
        } finally {
            // Removed in finally, so a failing assertion leaves no release row behind for later
            // tests.
            server.table("releases").remove(release);
        }
    }

    /** A failed download is told to the user. */
    @Test
    public void failedDownloadIsTold() throws Exception {
        // The URL names a file the server is expected not to hold, so the download fails.
        JsonObject release = release("1.2.0", 2, server.getBaseUrl() + "files/none.apk", 100);
        try {
            UsersMainActivity main = main("13800000001");
            updateDialog().getActionButton(DialogAction.POSITIVE).performClick();
            idle(1500);
            assertEquals("服务器连接失败", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.table("releases").remove(release);
        }
    }

    /** Refusing a forced update closes the app. */
    @Test
    public void refusingAForcedUpdateClosesTheApp() throws Exception {
        // Type 1 rather than 2: in these tests it is the forced kind, for which the negative
        // button finishes the main activity.
        JsonObject release = release("1.3.0", 1, server.getBaseUrl() + "files/none.apk", 100);
        try {
            UsersMainActivity main = main("13800000001");
            updateDialog().getActionButton(DialogAction.NEGATIVE).performClick();
            assertTrue(main.isFinishing());
        } finally {
            server.table("releases").remove(release);
        }
    }

    /** Push: a message Umeng delivers and the user taps opens the screen of its kind. */
    @Test
    public void pushMessagesOpenTheirScreens() throws Exception {
        UsersMainActivity main = main("13800000001");
        String oid = "a0000000000000000000000000000001";
        // Each entry holds businessKind, businessId and the expected activity; kinds 300, 310 and
        // 500 carry an empty id.
        Object[][] kinds = {{"120", oid, OrderDetailActivity.class}, {"300", "", GetCouponCenterAct.class},
                {"310", "", UserAccountActivity.class}, {"500", "", AdWebActivity.class}, {"600", "95001", EvaluateAtc.class}};
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] k : kinds) {
            shadowOf(main).clearNextStartedActivities();
            UMessage msg = pushMessage((String) k[0], (String) k[1]);
            PushAgent push = PushAgent.getInstance(app);
            // Runs the handler as it would on delivery; if it throws a RuntimeException under
            // Robolectric, getNotification is called directly so the notification is still built.
            try {
                push.getMessageHandler().handleMessage(app, msg);
            } catch (RuntimeException e) {
                ((com.umeng.message.UmengMessageHandler) push.getMessageHandler()).getNotification(app, msg);
            }
            // Marks the message as tapped before it goes to the click handler.
            msg.clickOrDismiss = true;
            push.getNotificationClickHandler().handleMessage(app, msg);
            // The click handler starts activities from the application, so the start is read from
            // the application's shadow.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals((String) k[0], ((Class<?>) k[2]).getName(), next.getComponent().getClassName());
            if ("120".equals(k[0])) assertEquals(oid, next.getStringExtra("pushOrderId"));
            if ("500".equals(k[0])) assertEquals(server.getBaseUrl() + "h5/news.html", next.getStringExtra("url"));
            if ("600".equals(k[0])) assertEquals("95001", next.getStringExtra("commentId"));
        }
        // A tap opens its own message's order, not the one last shown as a notification (600 above).
        UMessage tapped = pushMessage("120", "a0000000000000000000000000000002");
        tapped.clickOrDismiss = true;
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, tapped);
        assertEquals("a0000000000000000000000000000002", shadowOf(app).getNextStartedActivity().getStringExtra("pushOrderId"));
    }

    /**
     * Builds a notification message whose custom JSON carries businessKind, businessId, a title
     * and a content URL; the same JSON goes in body.custom and extra.data, and msg_id is "m" +
     * kind + id, e.g. "m310" for kind 310.
     */
    private static UMessage pushMessage(String kind, String id) throws Exception {
        JSONObject custom = new JSONObject().put("businessKind", kind).put("businessId", id)
                .put("title", "消息").put("content", server.getBaseUrl() + "h5/news.html");
        JSONObject body = new JSONObject().put("title", "消息").put("text", "内容").put("ticker", "消息")
                .put("after_open", "go_custom").put("custom", custom.toString());
        return new UMessage(new JSONObject().put("msg_id", "m" + kind + id).put("display_type", "notification")
                .put("body", body).put("extra", new JSONObject().put("data", custom.toString())));
    }

    // ---------- helpers ----------

    /** Logs in with location allowed and waits for the home page to load. */
    static UsersMainActivity main(String phone) throws Exception {
        // Clearing the stored user keeps an earlier test's login from carrying over.
        UserManager.getInstance().clearCurrentUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UsersMainActivity main = login(phone, "123456");
        idle(2500);
        // Waits up to 20000 ms until the nav grid exists and both the hot project and news lists
        // have rows.
        await(() -> navGrid(main) != null && !((AdapterView<?>) main.findViewById(R.id.lv_hot_project)).getAdapter().isEmpty()
                && !((AdapterView<?>) main.findViewById(R.id.lv_news)).getAdapter().isEmpty(), 20000);
        return main;
    }

    /**
     * Adds a release row to the server's releases table and returns it, so that the caller can
     * remove it in finally.
     */
    private static JsonObject release(String version, int type, String url, int size) {
        JsonObject r = new JsonObject();
        r.addProperty("version", version);
        r.addProperty("type", type);
        r.addProperty("msg", "新功能");
        r.addProperty("url", url);
        r.addProperty("size", size);
        server.table("releases").add(r);
        return r;
    }

    /**
     * The first showing MaterialDialog whose title starts with 版本更新; null means no update prompt.
     */
    private static MaterialDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getTitleView().getText().toString().startsWith("版本更新")) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    private static boolean shownDialog(Class<?> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return true;
        }
        return false;
    }

    /**
     * The visible fragment in the fl_content container, i.e. the current tab; null if none is
     * visible.
     */
    private static android.support.v4.app.Fragment shown(UsersMainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && f.isVisible()) return f;
        }
        return null;
    }

    private static GridView navGrid(UsersMainActivity main) {
        // getChildAt returns null until the grid has been added, which is what main() waits on.
        return (GridView) ((ViewGroup) main.findViewById(R.id.main_nav_area)).getChildAt(0);
    }

    private static java.util.List<String> navNames(UsersMainActivity main) {
        java.util.List<String> names = new java.util.ArrayList<>();
        GridView grid = navGrid(main);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each item is drawn fresh, and its texts are joined without separators.
            names.add(texts(grid.getAdapter().getView(i, null, grid)));
        }
        return names;
    }

    static void tapNav(UsersMainActivity main, String name) {
        // A name that is not in the grid gives -1, which is still passed on as the position.
        int i = navNames(main).indexOf(name);
        navGrid(main).performItemClick(null, i, i);
        idle(0);
    }

    /** The texts of each row an adapter view's adapter makes, "|" after each. */
    static String rows(AdapterView<?> list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(texts(list.getAdapter().getView(i, null, list))).append('|');
        }
        return b.toString();
    }

    /**
     * Unlike textOf in the coupon tests, children are joined with no separator, so "A" and "B"
     * give "AB".
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
