/*
 * Exercises the nurse side of the app in Robolectric. Each test signs in through the splash and
 * login screens, then drives the take-order screen, the account screens or the nurse order lists,
 * and checks the outcome on screen and by asking the server directly. call() both prepares and
 * checks server state; it posts a multipart form and fails the test unless the reply's code is 0.
 * The static list shown collects take-order screens as they open, so the @After method can pause
 * them. @Before clears the current user, so each test starts signed out. Nurses made by newNurse
 * are unverified, while the seed nurse can take orders.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.ui.EmployeeCardActivity;
import com.mivavio.app.ui.IdCardIdentifyAct;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.MySkillAct;
import com.mivavio.app.ui.ResumeActivity;
import com.mivavio.app.ui.SelectCityAct;
import com.mivavio.app.ui.SplashActivity;
import com.mivavio.app.ui.nurse.NearOrderListAdapter;
import com.mivavio.app.ui.nurse.NurseAccountActivity;
import com.mivavio.app.ui.nurse.NurseQualificationCertAct;
import com.mivavio.app.ui.nurse.NurseTakeOrderActivity;
import com.mivavio.app.ui.nurse.SosDetailActivity;
import com.mivavio.app.ui.order.NurseCancelOrderListFragment;
import com.mivavio.app.ui.order.NurseDoneOrderListFragment;
import com.mivavio.app.ui.order.NurseNonPayOrderListFragment;
import com.mivavio.app.ui.order.NurseUnCommentOrderListFragment;
import com.mivavio.app.ui.order.NurseWorkingOrderListFragment;
import com.mivavio.app.ui.order.OrderDetailActivity;
import com.mivavio.app.ui.order.OrderListActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.CryptoUtils;
import com.mivavio.app.util.PrefsUtils;
import com.mivavio.app.widget.AuthDialog;
import com.mivavio.app.widget.WelcomeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.StandInServer;

/** Nurse side (N01-N06): the seed nurse 13800000002 is verified; nurses registered here are not yet. */
public class NurseJobsTest extends AppTest {
    /**
     * Seed accounts and a seed order id that the server already holds. The tests expect SEED_DONE
     * under both the to-review and the done tabs.
     */
    private static final String NURSE = "13800000002", CUSTOMER = "13800000001", SEED_DONE = "a0000000000000000000000000000002";
    /**
     * Order template for newOrder and myOrderTabsListOrdersByState. Its city name is swapped to
     * place orders elsewhere, and its closing "}]}" is rewritten to add an nid field.
     */
    private static final String ORDER = "{\"otype\":10,\"addr\":\"友爱路8号\",\"time\":\"2030-01-05 10:00\",\"geo\":\"22.830,108.320\","
            + "\"provinceName\":\"广西壮族自治区\",\"cityName\":\"南宁市\",\"patient\":{\"id\":\"20001\"},\"sps\":[{\"id\":101,\"quantity\":1}]}";

    /**
     * Static because the static helper nurseMain fills it. leaveMain empties it after each test.
     */
    private static final List<NurseTakeOrderActivity> shown = new ArrayList<>();

    @Before
    public void signedOut() {
        UserManager.getInstance().clearCurrentUser();
    }

    /** Leaves the main screen as a person does, which stops its 30 s order refresh. */
    @After
    public void leaveMain() {
        // Every screen collected during the test is paused, then the list is cleared so the next
        // test starts empty.
        for (NurseTakeOrderActivity a : shown) InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        shown.clear();
    }

    @Test
    public void takeNearbyOrder() throws Exception {
        String oid = newOrder("南宁市");
        NurseTakeOrderActivity main = nurseMain(NURSE);
        View row = orderRow(main, oid);
        // tap() rather than a bare performClick, so the click's posted work runs before the wait.
        tap(row.findViewById(R.id.order_action_view));
        idle(1500);
        // Taking the order opens the main user screen. The order then leaves the nearby list and
        // the server lists it as the nurse's working order.
        assertEquals(UsersMainActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(-1, orderIndex(main, oid));
        assertTrue(has(call("list-order.json", "token", token(NURSE), "role", "servicer", "state", "working"), oid));
    }

    @Test
    public void signedInNurseStartsOnHerScreen() throws Exception {
        nurseMain(NURSE);
        splashOnTop();
        // The nurse is already signed in from nurseMain. From here the splash's countdown tap
        // leads to her take-order screen and not to login.
        SplashActivity splash = launch().get();
        // Runs the splash's first second of posted work before its countdown is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(splash, R.id.tv_count_down);
        // Recorded in shown so the @After method pauses this screen too.
        shown.add(follow(splash, NurseTakeOrderActivity.class));
    }

    @Test
    public void chooseCityShowsItsOrders() throws Exception {
        String nanning = newOrder("南宁市"), liuzhou = newOrder("柳州市");
        NurseTakeOrderActivity main = nurseMain(NURSE);
        // Before a city is chosen, the screen lists the first city's order and not the other one.
        assertTrue(orderIndex(main, nanning) >= 0);
        assertEquals(-1, orderIndex(main, liuzhou));
        click(main, R.id.rl_select_city);
        SelectCityAct select = follow(main, SelectCityAct.class);
        idle(1000);
        ListView cities = (ListView) select.findViewById(R.id.mlv_all_city);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            // performItemClick with a null view runs the list's item listener for the row whose
            // city name matches.
            if ("柳州市".equals(((CityModel) cities.getAdapter().getItem(i)).getCityName())) cities.performItemClick(null, i, i);
        }
        // The select screen's result is handed back to the main screen by hand, together with the
        // intent it was started with and the code and data it set.
        shadowOf(main).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(1500);
        assertEquals("柳州市", text(main, R.id.tv_select_city));
        assertTrue(orderIndex(main, liuzhou) >= 0);
        assertEquals(-1, orderIndex(main, nanning));
    }

    @Test
    public void orderTakenByAnotherFirstIsRefused() throws Exception {
        String oid = newOrder("南宁市");
        NurseTakeOrderActivity main = nurseMain(NURSE);
        View row = orderRow(main, oid);
        // A second nurse takes the order on the server after the row was shown, so the screen's
        // list is stale when the first nurse taps it.
        call("takeorder.json", "token", token("13800000003"), "oid", oid, "op", "1");
        tap(row.findViewById(R.id.order_action_view));
        idle(1000);
        assertEquals("订单已被接走或不能接单", ShadowToast.getTextOfLatestToast());
        // The refused nurse has not gained the order on the server either.
        assertFalse(has(call("list-order.json", "token", token(NURSE), "role", "servicer", "state", "working"), oid));
    }

    @Test
    public void unverifiedNurseIsSentToVerification() throws Exception {
        String oid = newOrder("南宁市");
        NurseTakeOrderActivity main = nurseMain(newNurse());
        tap(orderRow(main, oid).findViewById(R.id.order_action_view));
        // The refusal toast shows at once for an unverified nurse. The verification dialog is then
        // searched for among the shown dialogs.
        assertEquals("您暂时没有权限抢单", ShadowToast.getTextOfLatestToast());
        AuthDialog auth = null;
        // The last AuthDialog still showing is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AuthDialog && d.isShowing()) auth = (AuthDialog) d;
        }
        assertNotNull("verification asked for", auth);
        // The dialog's button leads to the nurse account screen, where verification starts.
        tap(auth.findViewById(R.id.bt_auth));
        follow(main, NurseAccountActivity.class);
    }

    @Test
    public void nearbySosRequests() throws Exception {
        // A new customer with no name set raises the SOS, so its detail shows the phone alone. The
        // seeded request shows both name and phone.
        String nameless = newCustomer();
        call("addsos.json", "token", token(nameless), "title", "独居老人头晕", "addr", "友爱路8号", "geo", "22.830,108.320", "area", "广西壮族自治区,南宁市");
        NurseTakeOrderActivity main = nurseMain(NURSE);
        click(main, R.id.tab2);
        // Page 1 of the main pager holds the SOS requests.
        RecyclerView list = (RecyclerView) page(main, 1).findViewById(R.id.recyclerView);
        // The SOS count label must equal the number of requests in the list.
        assertEquals(String.valueOf(list.getAdapter().getItemCount()), text(main, R.id.tv_seek_help_count));
        tap(sosRow(list, "独居老人头晕"));
        SosDetailActivity other = follow(main, SosDetailActivity.class);
        idle(1000);
        assertEquals(nameless, text(other, R.id.tv_user)); // no name: the phone alone
        tap(sosRow(list, "老人摔倒需要帮助"));
        SosDetailActivity detail = follow(main, SosDetailActivity.class);
        idle(1000);
        assertEquals("民族大道100号", text(detail, R.id.tv_address));
        assertEquals("张明 13800000001", text(detail, R.id.tv_user));
    }

    private static View sosRow(RecyclerView list, String title) {
        // Checks the children on screen, then scrolls one position further and lets layout run.
        // This repeats until every adapter position has been tried, and fails if the title never
        // shows.
        for (int p = 0; p < list.getAdapter().getItemCount(); list.scrollToPosition(++p), idle(100)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.title_tv)).getText().toString())) return list.getChildAt(i);
            }
        }
        throw new AssertionError("request not listed: " + title);
    }

    @Test
    public void cancelMyWorkingOrder() throws Exception {
        String oid = newOrder("南宁市");
        // The nurse takes the order by a direct call, so it is already under her working tab when
        // the screens open.
        call("takeorder.json", "token", token(NURSE), "oid", oid, "op", "1");
        OrderListActivity orders = myOrders(nurseMain(NURSE));
        ListView working = list(orders, NurseWorkingOrderListFragment.class);
        // A null view is passed, since only the list's item listener is exercised.
        working.performItemClick(null, indexIn(working, oid), 0);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        idle(1000);
        click(detail, R.id.btn_cancel);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // OK with no reason is refused. Then the first reason's CheckBox is set directly, without
        // a click.
        tap(reasons.findViewById(R.id.btn_ok));
        assertEquals("请选择取消原因或输入取消原因", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reasons.findViewById(R.id.cb_cancel_1)).setChecked(true);
        tap(reasons.findViewById(R.id.btn_ok));
        idle(1500);
        // After cancelling, the order leaves her working list. The server drops it from her
        // working orders and lists it again among the city's nearby orders.
        assertEquals(-1, indexIn(working, oid));
        assertFalse(has(call("list-order.json", "token", token(NURSE), "role", "servicer", "state", "working"), oid));
        assertTrue(has(call("list-nearorder.json", "token", token(NURSE), "area", "广西壮族自治区,南宁市"), oid));
    }

    @Test
    public void myOrderTabsListOrdersByState() throws Exception {
        String customer = token(CUSTOMER), nurse = token(NURSE);
        // An unpaid order of the seed customer with an added nid field. The test expects it under
        // the nurse's unpaid tab.
        String unpaid = call("addorder.json", "token", customer, "order", ORDER.replace("}]}", "}],\"nid\":\"10002\"}"))
                .getAsJsonObject("data").get("oid").getAsString();
        String cancelled = newOrder("南宁市");
        // Taken by the nurse, then cancelled by the customer, so it belongs in her cancelled tab.
        call("takeorder.json", "token", nurse, "oid", cancelled, "op", "1");
        call("cancelorder.json", "token", customer, "oid", cancelled, "reason", "不需要了", "otype", "10");
        OrderListActivity orders = myOrders(nurseMain(NURSE));
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.tabLayout);
        // Tabs 1 to 4 are selected in turn, each followed by a wait. Each list is found by its
        // fragment class, not its position.
        tabs.getTabAt(1).select();
        idle(1000);
        assertTrue(indexIn(list(orders, NurseNonPayOrderListFragment.class), unpaid) >= 0);
        tabs.getTabAt(2).select();
        idle(1000);
        assertTrue(indexIn(list(orders, NurseUnCommentOrderListFragment.class), SEED_DONE) >= 0);
        tabs.getTabAt(3).select();
        idle(1000);
        assertTrue(indexIn(list(orders, NurseDoneOrderListFragment.class), SEED_DONE) >= 0);
        tabs.getTabAt(4).select();
        idle(1000);
        assertTrue(indexIn(list(orders, NurseCancelOrderListFragment.class), cancelled) >= 0);
    }

    @Test
    public void verifyIdentity() throws Exception {
        String phone = newNurse();
        NurseAccountActivity account = account(nurseMain(phone));
        click(account, R.id.ll_identify);
        IdCardIdentifyAct form = follow(account, IdCardIdentifyAct.class);
        idle(1000);
        click(form, R.id.register_submit);
        // Submitting at once is refused on the missing back-of-card photo.
        assertEquals("请选择身份证反面照片", ShadowToast.getTextOfLatestToast());
        // Tapping the photo slot starts the picker, which pick() answers.
        click(form, R.id.iv_idcard_2);
        pick(form);
        ((EditText) form.findViewById(R.id.et_idCard)).setText("4501021990");
        // A 10-digit number fails the format check, while the 18-digit one below passes.
        click(form, R.id.register_submit);
        idle(1500);
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_idCard)).setText("450102199001011234");
        click(form, R.id.register_submit);
        idle(1500);
        // On success the form closes. The server then reports authIdcard "2", and the second ID
        // card entry, the photo just picked, has a url.
        assertTrue(form.isFinishing());
        JsonObject me = call("nurseinfo.json", "token", token(phone)).getAsJsonObject("data");
        assertEquals("2", me.get("authIdcard").getAsString());
        assertFalse(me.getAsJsonArray("idcards").get(1).getAsJsonObject().get("url").getAsString().isEmpty());
    }

    @Test
    public void verifyQualification() throws Exception {
        String phone = newNurse();
        NurseAccountActivity account = account(nurseMain(phone));
        click(account, R.id.ll_qualification);
        NurseQualificationCertAct form = follow(account, NurseQualificationCertAct.class);
        idle(1000);
        click(form, R.id.register_submit);
        // Submitting at once is refused on the missing certificate photo.
        assertEquals("请选择执业证书照片(含执业证书编号)", ShadowToast.getTextOfLatestToast());
        click(form, R.id.qualification_img_2);
        pick(form);
        // The work type chosen here comes back from the server as ntype 3, and the company as
        // typed.
        click(form, R.id.type_work_3);
        ((EditText) form.findViewById(R.id.company_et)).setText("南宁市第三人民医院");
        click(form, R.id.register_submit);
        idle(1500);
        assertTrue(form.isFinishing());
        JsonObject me = call("nurseinfo.json", "token", token(phone)).getAsJsonObject("data");
        assertEquals("2", me.get("authQualification").getAsString());
        assertEquals(3, me.get("ntype").getAsInt());
        assertEquals("南宁市第三人民医院", me.get("company").getAsString());
        assertFalse(me.getAsJsonArray("qualifications").get(1).getAsJsonObject().get("url").getAsString().isEmpty());
    }

    @Test
    public void chooseMyServices() throws Exception {
        NurseAccountActivity account = account(nurseMain(NURSE));
        click(account, R.id.ll_skill);
        MySkillAct skills = follow(account, MySkillAct.class);
        idle(1500);
        ListView list = (ListView) skills.findViewById(R.id.lv_skill);
        // Only rows laid out as children are searched. The matching service's CheckBox is ticked
        // directly.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("康复训练".equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                ((CheckBox) row.findViewById(R.id.cb_check)).setChecked(true);
            }
        }
        click(skills, R.id.tv_submit);
        idle(1000);
        assertEquals("服务项目已保存", ShadowToast.getTextOfLatestToast());
        // The saved services are checked through the sps field of the server's nurseinfo reply.
        assertTrue(call("nurseinfo.json", "token", token(NURSE)).getAsJsonObject("data").get("sps").toString().contains("康复训练"));
    }

    @Test
    public void myServicesOpenForNurseWithNoneChosen() throws Exception {
        // A new nurse has chosen no services, yet the screen must stay open and list services to
        // choose from.
        NurseAccountActivity account = account(nurseMain(newNurse()));
        click(account, R.id.ll_skill);
        MySkillAct skills = follow(account, MySkillAct.class);
        idle(1500);
        assertFalse(skills.isFinishing());
        assertTrue(((ListView) skills.findViewById(R.id.lv_skill)).getCount() > 0);
    }

    @Test
    public void noServiceChosenIsRefused() throws Exception {
        NurseAccountActivity account = account(nurseMain(NURSE));
        click(account, R.id.ll_skill);
        MySkillAct skills = follow(account, MySkillAct.class);
        idle(1500);
        ListView list = (ListView) skills.findViewById(R.id.lv_skill);
        for (int i = 0; i < list.getChildCount(); i++) {
            ((CheckBox) list.getChildAt(i).findViewById(R.id.cb_check)).setChecked(false);
        }
        // With every visible box cleared, submit is refused with a toast and the screen stays
        // open.
        click(skills, R.id.tv_submit);
        assertEquals("请选择服务", ShadowToast.getTextOfLatestToast());
        assertFalse(skills.isFinishing());
    }

    @Test
    public void editResumeAndShowEmployeeCard() throws Exception {
        NurseAccountActivity account = account(nurseMain(NURSE));
        click(account, R.id.ll_resume);
        ResumeActivity resume = follow(account, ResumeActivity.class);
        idle(1000);
        EditText text = (EditText) resume.findViewById(R.id.et_resume_content);
        // Empty text is refused first, with a toast asking for a resume.
        text.setText("");
        click(resume, R.id.tv_submit);
        assertEquals("请填写简历", ShadowToast.getTextOfLatestToast());
        // nanoTime makes this profile differ from any saved earlier, so the server check below
        // proves this save.
        String profile = "从事护理工作十年，擅长老年护理。" + System.nanoTime();
        text.setText(profile);
        click(resume, R.id.tv_submit);
        idle(1000);
        assertEquals(profile, call("nurseinfo.json", "token", token(NURSE)).getAsJsonObject("data").get("profile").getAsString());
        // The employee card shows the seed nurse's name, phone and duty.
        click(account, R.id.ll_employee_card);
        EmployeeCardActivity card = follow(account, EmployeeCardActivity.class);
        assertEquals("李护士", text(card, R.id.et_name));
        assertEquals(NURSE, text(card, R.id.et_phone));
        assertEquals("护工", text(card, R.id.et_duty));
    }

    // ---------- helpers ----------

    /** Launcher -> splash -> login by password; a nurse lands on the take-order screen, whose welcome dialogs she confirms. */
    private static NurseTakeOrderActivity nurseMain(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The preference and permissions are set before launch. With them in place the splash
        // proceeds to the login screen that follow() expects.
        PrefsUtils.putPreference(app, "loadCount", 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch().get();
        idle(500);
        LoginActivity login = follow(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        click(login, R.id.iv_login);
        idle(1500);
        // A nurse account lands on the take-order screen. It is added to shown so the @After
        // method pauses it.
        NurseTakeOrderActivity main = follow(login, NurseTakeOrderActivity.class);
        shown.add(main);
        idle(1500);
        // Iterates a copy of the shown-dialog list while clicking OK on each welcome dialog that
        // is still showing.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d instanceof WelcomeDialog && d.isShowing()) {
                d.findViewById(R.id.tv_ok).performClick();
            }
        }
        idle(1000);
        return main;
    }

    /** The account screen, from the avatar at the top right of the main screen. */
    private static NurseAccountActivity account(NurseTakeOrderActivity main) throws Exception {
        // The top right icon opens the account screen.
        click(main, R.id.top_icon_right);
        NurseAccountActivity account = follow(main, NurseAccountActivity.class);
        idle(1000);
        return account;
    }

    private static OrderListActivity myOrders(NurseTakeOrderActivity main) throws Exception {
        NurseAccountActivity account = account(main);
        click(account, R.id.ll_orders);
        OrderListActivity orders = follow(account, OrderListActivity.class);
        idle(1500);
        return orders;
    }

    /** The list shown by the order tab of the given fragment class. */
    private static ListView list(OrderListActivity orders, Class<?> tab) {
        // Searches the fragments the manager holds. The first instance of the class is used, and
        // it must already have a view.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.PullToRefreshListView)).getRefreshableView();
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /** The list position (headers counted) of the order's row, or -1. */
    private static int indexIn(ListView list, String oid) {
        // Searches adapter items, not child views, so rows off screen count too. The index
        // includes header rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof OrderModel && oid.equals(((OrderModel) item).getOid())) return i;
        }
        return -1;
    }

    /** Answers the photo picker the screen just opened with a new picture. */
    private static void pick(Activity screen) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // A fresh 40x30 JPEG in the cache dir, with nanoTime keeping file names unique across
        // picks.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The result carries the file path in the SELECTED_PHOTOS string list extra.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        // idle(0) runs the result handling posted to the main looper.
        idle(0);
    }

    /** A nurse registered as the app registers one (avatar, ID card front, one certificate), not yet verified. */
    private static String newNurse() throws Exception {
        // A random 11-digit number: 137 and eight zero-padded digits, for example 0.0123 * 1e8 =
        // 1230000 gives 13701230000. t is the current time in ms, signed together with the number
        // for the SMS request.
        String mb = String.format("137%08d", (long) (Math.random() * 1e8)), t = String.valueOf(System.currentTimeMillis());
        call("smscode.json", "mb", mb, "t", t, "sign", CryptoUtils.sign(mb, t));
        // The SMS code the server just issued is read back from StandInServer and sent as scd. The
        // three .jpg pairs go as file parts.
        call("register.json", "user", "{\"mb\":\"" + mb + "\",\"utype\":\"2\",\"type\":\"1\",\"pwd\":\"123456\",\"name\":\"周护士\","
                + "\"icd\":\"450102199001011234\",\"co\":\"南宁市第二人民医院\",\"scd\":\"" + StandInServer.lastSmsCode(mb) + "\"}",
                "avatar.jpg", "a", "idcard.jpg", "i", "qualification.jpg", "q");
        return mb;
    }

    /** Clicks a view and lets the click's posted work run (ButterKnife's listeners ignore a second click until then). */
    private static void tap(View v) {
        v.performClick();
        idle(0);
    }

    /** The view of page i of the main screen's pager (0 orders, 1 SOS requests). */
    private static View page(NurseTakeOrderActivity main, int i) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // The FragmentPagerAdapter's Fragment for position i, and its view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static int orderIndex(NurseTakeOrderActivity main, String oid) {
        RecyclerView list = (RecyclerView) page(main, 0).findViewById(R.id.recyclerView);
        NearOrderListAdapter adapter = (NearOrderListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Checks the adapter's items, so orders not laid out still count.
            if (oid.equals(((OrderModel) adapter.getItems().get(i)).getOid())) return i;
        }
        return -1;
    }

    private static View orderRow(NurseTakeOrderActivity main, String oid) {
        int i = orderIndex(main, oid);
        assertTrue("order " + oid + " listed", i >= 0);
        RecyclerView list = (RecyclerView) page(main, 0).findViewById(R.id.recyclerView);
        // Scrolls to the item and idles so its view holder is bound. Otherwise
        // findViewHolderForAdapterPosition can return null for a position that is not laid out.
        list.scrollToPosition(i);
        idle(0);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A paid nursing order of the seed customer, waiting in the city for a nurse. */
    private static String newOrder(String city) throws Exception {
        String token = token(CUSTOMER);
        // Every occurrence of the template's city is replaced. The order is then marked paid so
        // nurses in that city see it.
        JsonObject order = call("addorder.json", "token", token, "order", ORDER.replace("南宁市", city)).getAsJsonObject("data");
        String oid = order.get("oid").getAsString();
        call("orderpaid.json", "token", token, "oid", oid);
        return oid;
    }

    private static boolean has(JsonObject answer, String oid) {
        for (JsonElement e : answer.getAsJsonArray("data")) {
            // Every entry of the data array must carry an oid.
            if (oid.equals(e.getAsJsonObject().get("oid").getAsString())) return true;
        }
        return false;
    }

    /** Posts a multipart form straight to the stand-in; names ending in ".jpg" are sent as small image files. */
    private static JsonObject call(String path, String... kv) throws Exception {
        // The boundary comes from nanoTime. Values are written as they are, so none may contain
        // it.
        String b = "nurse" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < kv.length; i += 2) {
            // A key ending in .jpg becomes a file part, named without the suffix and given the key
            // as filename, with the value as the file body. For example, "avatar.jpg","a" gives
            // name="avatar" and filename="avatar.jpg" with body a.
            boolean file = kv[i].endsWith(".jpg");
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[i].replace(".jpg", "") + "\""
                    + (file ? "; filename=\"" + kv[i] + "\"" : "") + "\r\n\r\n" + kv[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The closing boundary ends the body.
        body.write(("--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        c.getOutputStream().write(body.toByteArray());
        // The reply is parsed as JSON. Any code other than 0 fails the test, with the path and the
        // reply in the message.
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(path + ": " + answer, 0, answer.get("code").getAsInt());
            return answer;
        }
    }
}
