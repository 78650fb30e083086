/*
 * Robolectric tests that browse the service catalogue and the housekeeping hub with its
 * organisations and servicers, and open providers' and customers' profiles. Each test logs in
 * through main from HomeJobsTest and moves between screens with open. open skips unrelated started
 * activities and waits for the new screen's data; lists are read through rows and refreshable.
 * Expected values come from the server's JSON tables, some of which are edited in place before a
 * screen loads, and the fast-order forms are filled with OrderingJobsTest's pickers. The nurse
 * test keeps its take-order screen in nurseMain so that the @After method can pause it.
 */
package com.mivavio.app;

import static com.mivavio.app.HomeJobsTest.main;
import static com.mivavio.app.HomeJobsTest.rows;
import static com.mivavio.app.HomeJobsTest.tapNav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.ui.CommentListAct;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.ui.category.CategoryActivity;
import com.mivavio.app.ui.fastOrder.PublishFastOrderActivity;
import com.mivavio.app.ui.helper.AppConfig;
import com.mivavio.app.ui.housekeeping.HousekeepingActivity;
import com.mivavio.app.ui.nurse.NurseAccountActivity;
import com.mivavio.app.ui.nurse.NurseDetailAct;
import com.mivavio.app.ui.nurse.NurseInfoActivity;
import com.mivavio.app.ui.nurse.NurseTakeOrderActivity;
import com.mivavio.app.ui.order.NurseDoneOrderListFragment;
import com.mivavio.app.ui.order.OrderDetailActivity;
import com.mivavio.app.ui.order.OrderListActivity;
import com.mivavio.app.ui.org.RecommendOrgDetailActivity;
import com.mivavio.app.ui.org.RecommendOrgListActivity;
import com.mivavio.app.ui.serviceItem.ServiceItemListActivity;
import com.mivavio.app.ui.serviceProject.AllRecommendProjectsActivity;
import com.mivavio.app.ui.servicer.RecommendServicerActivity;
import com.mivavio.app.ui.servicer.RecommendServicerDetailActivity;
import com.mivavio.app.ui.user.AllHotProjectsActivity;
import com.mivavio.app.ui.user.SelectServerActivity;
import com.mivavio.app.ui.user.UserDetailAct;
import com.mivavio.app.ui.user.UserPublishOrderActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;

/** The service catalogue, housekeeping organisations and servicers, providers' profiles. */
public class CatalogueJobsTest extends AppTest {
    /**
     * Set only by the nurse test. It is static and is cleared after each test by leaveNurseMain.
     */
    private static NurseTakeOrderActivity nurseMain;

    /** Leaves the nurse's take-order screen as a person does, which stops its 30 s order refresh. */
    @After
    public void leaveNurseMain() {
        // Runs the screen's onPause through instrumentation, so the same lifecycle path as leaving
        // the screen is taken.
        if (nurseMain != null) InstrumentationRegistry.getInstrumentation().callActivityOnPause(nurseMain);
        nurseMain = null;
    }

    /** Nav 服务分类 -> a category -> its items -> the item's H5 detail, a SKU and quantity -> the order form. */
    @Test
    public void browseCatalogueToAServiceAndOrderIt() throws Exception {
        UsersMainActivity main = main("13800000001");
        tapNav(main, "服务分类");
        CategoryActivity categories = open(main, CategoryActivity.class);
        // The expected strings end each name with |. Here a single category is expected in the
        // left menu.
        assertEquals("护理服务|", rows((AdapterView<?>) categories.findViewById(R.id.lv_menu)));
        ListView right = (ListView) categories.findViewById(R.id.lv_home);
        // The right list's first row is built from its adapter to reach that category's item grid.
        View first = right.getAdapter().getView(0, null, right);
        AdapterView<?> grid = (AdapterView<?>) first.findViewById(R.id.gridView);
        assertEquals("基础护理|康复护理|", rows(grid));
        // A null view is enough, since the click is routed by position: 0 opens the first item.
        grid.performItemClick(null, 0, 0);
        ServiceItemListActivity items = open(categories, ServiceItemListActivity.class);
        AdapterView<?> gv = (AdapterView<?>) items.findViewById(R.id.gv_item);
        String names = rows(gv);
        // The list holds this category's items and must leave out 康复训练, which the sold-out check
        // reaches from the hot projects.
        assertTrue(names, names.contains("上门打针") && names.contains("伤口换药") && !names.contains("康复训练"));
        gv.performItemClick(null, 0, 0);
        ServiceDetailAct detail = open(items, ServiceDetailAct.class);
        // The detail page is the H5 item URL built from the server base and item id 101.
        assertEquals(server.getBaseUrl() + "h5/item.html?id=101", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

        click(detail, R.id.btn_new_order);
        // The new-order button opens the spec panel on the same screen rather than a new screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_select_spec).getVisibility());
        ListView specs = (ListView) detail.findViewById(R.id.lv_item_spec);
        assertEquals("单次|五次套餐|", rows(specs));
        click(detail, R.id.btn_submit);
        // Submitting before a spec is chosen is refused.
        assertEquals("请先选择规格", ShadowToast.getTextOfLatestToast());
        // Selecting row 1 sets the price line to the currency symbol, 230.0 and /套.
        specs.performItemClick(specs.getAdapter().getView(1, null, specs), 1, 1);
        assertEquals(detail.getString(R.string.rmb_symbol) + "230.0/套", text(detail, R.id.tv_item_price));
        click(detail, R.id.iv_add);
        click(detail, R.id.iv_add);
        // Two taps on add leave the count at 2.
        assertEquals("2", text(detail, R.id.tv_number));
        click(detail, R.id.btn_submit);
        UserPublishOrderActivity form = follow(detail, UserPublishOrderActivity.class);
        // The form receives the order as a serialized OrderModel. Its first line joins the item
        // and spec as name(spec) and carries quantity 2 and the unit price 230, not the 460 total.
        PsModel line = ((OrderModel) form.getIntent().getSerializableExtra("order_model")).getSps().get(0);
        assertEquals("上门打针(五次套餐)", line.getName());
        assertEquals(2, line.getQuantity());
        assertEquals(230f, line.getPrice(), 0);
    }

    /** All hot projects -> an organisation's item: its fast order, its organisation; a sold-out item is refused. */
    @Test
    public void hotProjectsFastOrderAndSoldOut() throws Exception {
        UsersMainActivity main = main("13800000001");
        click(main, R.id.tv_all_projecct);
        AllHotProjectsActivity all = open(main, AllHotProjectsActivity.class);
        // The hot-project list sits inside a pull-to-refresh wrapper.
        AdapterView<?> list = refreshable(all.findViewById(R.id.PullToRefreshListView));
        ServiceDetailAct detail = detailOf(all, list, "深度清洁");
        // An organisation's item hides the new-order button and shows the contact row; it is
        // ordered through the fast order instead.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_new_order).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_contact).getVisibility());
        click(detail, R.id.btn_fast_order);
        PublishFastOrderActivity form = follow(detail, PublishFastOrderActivity.class);
        // The form gets item id 202, and the organisation's id 10003 as nid.
        assertEquals(202, form.getIntent().getIntExtra("itemId", 0));
        assertEquals("10003", form.getIntent().getStringExtra("nid"));
        idle(1000);
        OrderingJobsTest.pickPatient(form, 0);
        OrderingJobsTest.pickTime(form);
        click(form, R.id.submit);
        idle(1500);
        // Once published, the form starts the main screen.
        assertEquals(UsersMainActivity.class.getName(), started(form).getComponent().getClassName());
        assertEquals(300, OrderingJobsTest.newestOrder().get("cost").getAsDouble(), 0); // the item's price, found by its id
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        assertTrue(detail.isFinishing()); // published: the detail closes too
        click(detail, R.id.ll_enterprise);
        RecommendOrgDetailActivity org = follow(detail, RecommendOrgDetailActivity.class);
        // The organisation link passes skipCode 1020 with an empty nid and the orgId.
        assertTrue(shadowOf((WebView) org.findViewById(R.id.webview)).getLastLoadedUrl().contains("skipCode=1020&nid=&orgId=10003"));

        detail = detailOf(all, list, "康复训练");
        click(detail, R.id.btn_new_order);
        click(detail, R.id.btn_submit);
        // The sold-out item still opens the spec panel, but the submit shows the stock toast and
        // starts nothing.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // With AppConfig's name emptied, the enterprise tap treats the login as expired and opens
        // LoginActivity instead of the organisation.
        AppConfig.setName("");
        click(detail, R.id.ll_enterprise);
        assertEquals("登录已过期，请重新登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Nav 家政服务 -> recommended organisations, projects by tag, servicers; an organisation's detail and fast order. */
    @Test
    public void housekeepingHubAndOrganisations() throws Exception {
        UsersMainActivity main = main("13800000001");
        tapNav(main, "家政服务");
        HousekeepingActivity hub = open(main, HousekeepingActivity.class);
        // The recommended organisations and servicers are loaded from the server when the hub
        // opens.
        assertTrue(rows((AdapterView<?>) hub.findViewById(R.id.gv_recommend_org)).contains("安心家政服务中心"));
        assertTrue(rows((AdapterView<?>) hub.findViewById(R.id.lv_recommend_servicer)).contains("陈阿姨"));
        AdapterView<?> projects = (AdapterView<?>) hub.findViewById(R.id.lv_hot_project);
        // Tab 0 lists 日常保洁 without 深度清洁. After tab 1 is selected and the wait, the same list shows
        // the reverse.
        assertTrue(rows(projects).contains("日常保洁") && !rows(projects).contains("深度清洁"));
        ((TabLayout) hub.findViewById(R.id.tl_hot_project)).getTabAt(1).select();
        idle(1000);
        assertTrue(rows(projects).contains("深度清洁") && !rows(projects).contains("日常保洁"));
        // The hub's pager adapter holds exactly one page.
        assertEquals(1, ((android.support.v4.view.ViewPager) hub.findViewById(R.id.pager)).getAdapter().getCount());

        click(hub, R.id.tv_more_project);
        AllRecommendProjectsActivity more = open(hub, AllRecommendProjectsActivity.class);
        // The more link carries tag 1, the tab selected above, and its list includes the tab-1
        // project.
        assertEquals(1, more.getIntent().getIntExtra("tag", 0));
        assertTrue(rows(refreshable(more.findViewById(R.id.PullToRefreshListView))).contains("深度清洁"));

        click(hub, R.id.tv_more_org);
        RecommendOrgListActivity orgs = open(hub, RecommendOrgListActivity.class);
        AdapterView<?> grid = refreshable(orgs.findViewById(R.id.PullToRefreshGridView));
        assertTrue(rows(grid).contains("安心家政服务中心"));
        click(orgs, R.id.bt_search);
        // Searching with an empty keyword is refused by a toast.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        ((AdapterView<?>) hub.findViewById(R.id.gv_recommend_org)).performItemClick(null, 0, 0);
        RecommendOrgDetailActivity org = open(hub, RecommendOrgDetailActivity.class);
        // The first recommended organisation opens with orgId 10003 in its page URL.
        assertTrue(shadowOf((WebView) org.findViewById(R.id.webview)).getLastLoadedUrl().contains("skipCode=1020&nid=&orgId=10003"));
        click(org, R.id.btn_fast_order);
        // The fast order is started for a result. Its extras carry the organisation as nid and
        // kind 20.
        ShadowActivity.IntentForResult forResult = shadowOf(org).getNextStartedActivityForResult();
        assertEquals(RecommendOrgDetailActivity.REQUEST_PUBLISH_ORDER, forResult.requestCode); // closes the detail once published
        Intent fast = forResult.intent;
        assertEquals(PublishFastOrderActivity.class.getName(), fast.getComponent().getClassName());
        assertEquals("10003", fast.getStringExtra("nid"));
        assertEquals(20, fast.getIntExtra("kind", 0));
    }

    /** A recommended servicer's detail, her organisation, the servicer list and its search. */
    @Test
    public void housekeepingServicers() throws Exception {
        UsersMainActivity main = main("13800000001");
        // The servicer's users row is edited in place, so the detail reads the changed phones when
        // it loads.
        JsonObject chen = AccountSettingsJobsTest.row("users", "id", "10006");
        chen.addProperty("orgPhone", "0771-5550003,,0771-5550004"); // a stray empty entry among her organisation's phones
        tapNav(main, "家政服务");
        HousekeepingActivity hub = open(main, HousekeepingActivity.class);
        ((AdapterView<?>) hub.findViewById(R.id.lv_recommend_servicer)).performItemClick(null, 0, 0);
        RecommendServicerDetailActivity servicer = open(hub, RecommendServicerDetailActivity.class);
        // Set back to a single number once the detail has loaded. The popup below still lists the
        // three entries the detail read.
        chen.addProperty("orgPhone", "0771-5550003");
        // The servicer page uses skipCode 1010 with her id as nid.
        assertTrue(shadowOf((WebView) servicer.findViewById(R.id.webview)).getLastLoadedUrl().contains("skipCode=1010&nid=10006"));
        click(servicer, R.id.ll_contact);
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(1, 0)); // the empty entry dials nothing
        click(servicer, R.id.ll_enterprise);
        RecommendOrgDetailActivity org = open(servicer, RecommendOrgDetailActivity.class);
        assertTrue(shadowOf((WebView) org.findViewById(R.id.webview)).getLastLoadedUrl().contains("orgId=10003"));
        click(servicer, R.id.btn_fast_order);
        // The servicer's fast order goes through the same patient and time pickers as the item's.
        PublishFastOrderActivity form = open(servicer, PublishFastOrderActivity.class);
        OrderingJobsTest.pickPatient(form, 0);
        OrderingJobsTest.pickTime(form);
        click(form, R.id.submit);
        idle(1500);
        shadowOf(servicer).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        assertTrue(servicer.isFinishing()); // published: the detail closes too

        click(hub, R.id.tv_more_servicer);
        RecommendServicerActivity list = open(hub, RecommendServicerActivity.class);
        // The more-servicers list is opened for workType clean.
        assertEquals("clean", list.getIntent().getStringExtra("workType"));
        assertTrue(rows(refreshable(list.findViewById(R.id.PullToRefreshListView))).contains("陈阿姨"));
        // An empty search keyword is refused here too.
        click(list, R.id.bt_search_server);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }

    /** The order form's server search -> a nurse's profile (score, signature, latest comment) -> her comments by tab. */
    @Test
    public void providerProfileAndReviews() throws Exception {
        UsersMainActivity main = main("13800000001");
        ((AdapterView<?>) main.findViewById(R.id.lv_hot_project)).performItemClick(null, 0, 0);
        // The first hot project on the home screen opens its detail; picking spec 0 reaches the
        // order form.
        ServiceDetailAct detail = open(main, ServiceDetailAct.class);
        click(detail, R.id.btn_new_order);
        ListView specs = (ListView) detail.findViewById(R.id.lv_item_spec);
        specs.performItemClick(specs.getAdapter().getView(0, null, specs), 0, 0);
        click(detail, R.id.btn_submit);
        UserPublishOrderActivity form = open(detail, UserPublishOrderActivity.class);
        // The form's server row opens the server search, which looks up providers by phone.
        click(form, R.id.tv_server_content);
        SelectServerActivity search = open(form, SelectServerActivity.class);
        ((EditText) search.findViewById(R.id.et_phone)).setText("13800000002");
        click(search, R.id.bt_search_server);
        idle(1500);
        ListView found = (ListView) refreshable(search.findViewById(R.id.PullToRefreshListView));
        // Adapter row 1 holds the nurse, and tapping its avatar opens her profile.
        found.getAdapter().getView(1, null, found).findViewById(R.id.sdv_nurse).performClick();
        NurseDetailAct profile = open(search, NurseDetailAct.class);

        // The expected figures are computed from the comments table: counts per commentType, the
        // score sum, and the newest comment by ctime. A commentType above 3 would throw here.
        int[] counts = new int[4];
        JsonObject latest = null;
        double sum = 0;
        for (JsonElement e : server.table("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!"10002".equals(c.get("reviewedTargetId").getAsString())) continue;
            counts[c.get("commentType").getAsInt()]++;
            sum += c.get("score").getAsDouble();
            if (latest == null || c.get("ctime").getAsLong() > latest.get("ctime").getAsLong()) latest = c;
        }
        // The total leaves out counts[0] and covers types 1 to 3 only.
        int all = counts[1] + counts[2] + counts[3];
        assertEquals("李护士", text(profile, R.id.tv_nurse_name));
        assertEquals("护工", text(profile, R.id.tv_type));
        assertEquals("用心护理每一位老人", text(profile, R.id.tv_signature));
        // The score is the rounded mean divided by 20, shown to one decimal. For example, scores
        // 100 and 80 give a mean of 90, and 90/20 = 4.5, so the line reads 综合评分:4.5分.
        assertEquals("综合评分:" + new DecimalFormat("#0.0").format(Math.round(sum / all) / 20f) + "分", text(profile, R.id.tv_evaluate));
        // The first comment slot shows the newest comment's text.
        assertEquals(latest.get("content").getAsString(), text(profile.findViewById(R.id.it_comment1), R.id.tv_comment_con));

        click(profile, R.id.tv_see_comment);
        CommentListAct reviews = open(profile, CommentListAct.class);
        TabLayout tabs = (TabLayout) reviews.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) reviews.findViewById(R.id.viewPager);
        // Tab 0 shows all comments, and tabs 1 to 3 each show one comment type.
        int[] expected = {all, counts[1], counts[2], counts[3]};
        for (int i = 0; i < 4; i++) {
            assertEquals(String.valueOf(expected[i]), text(tabs.getTabAt(i).getCustomView(), R.id.tv_comment_count));
            tabs.getTabAt(i).select();
            idle(1000);
            // instantiateItem hands back the fragment the pager already holds for position i.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            ListView list = (ListView) refreshable(page.getView().findViewById(R.id.PullToRefreshListView));
            // The ListView wraps its adapter because of header views, so the wrapped adapter's
            // count is the number of comments.
            assertEquals("tab " + i, expected[i], ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        }
    }

    /** A nurse's own data from her account; a customer's profile from a done order's detail. */
    @Test
    public void nurseInfoAndCustomerProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The loadCount preference is set before launch() starts the app.
        PrefsUtils.putPreference(app, "loadCount", 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The launched screen leads to login, where the nurse signs in and lands on the take-order
        // screen.
        LoginActivity login = follow(launch().get(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        click(login, R.id.iv_login);
        idle(1500);
        // Kept in nurseMain so that leaveNurseMain pauses it after the test.
        NurseTakeOrderActivity main = nurseMain = open(login, NurseTakeOrderActivity.class);
        click(main, R.id.top_icon_right);
        NurseAccountActivity account = open(main, NurseAccountActivity.class);
        click(account, R.id.ll_nurse_info);
        NurseInfoActivity info = open(account, NurseInfoActivity.class);
        assertEquals("李护士", text(info, R.id.name_tv));
        assertEquals("13800000002", text(info, R.id.phone_tv));
        assertEquals("450102198801011234", text(info, R.id.idcard_tv));
        // Clears earlier started intents, so only the call tap's intent is read.
        shadowOf(info).clearNextStartedActivities();
        click(info, R.id.userhead_call_iv);
        Intent asked = shadowOf(info).getNextStartedActivity();
        assertTrue(asked == null || !Intent.ACTION_CALL.equals(asked.getAction())); // no call without the phone permission
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(info, R.id.userhead_call_iv);
        // With CALL_PHONE granted, the tap dials the nurse's own number.
        assertEquals("tel:13800000002", shadowOf(info).getNextStartedActivity().getDataString());

        // Tab 3 of the order list is selected, and its NurseDoneOrderListFragment is found among
        // the manager's fragments by type.
        click(account, R.id.ll_orders);
        OrderListActivity orders = open(account, OrderListActivity.class);
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(3).select();
        idle(1000);
        ListView done = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof NurseDoneOrderListFragment) done = (ListView) refreshable(f.getView().findViewById(R.id.PullToRefreshListView));
        }
        // The done order with this oid is tapped; items that are not OrderModel are skipped.
        for (int i = 0; i < done.getAdapter().getCount(); i++) {
            Object o = done.getAdapter().getItem(i);
            if (o instanceof OrderModel && "a0000000000000000000000000000002".equals(((OrderModel) o).getOid())) done.performItemClick(null, i, i);
        }
        OrderDetailActivity order = open(orders, OrderDetailActivity.class);
        click(order, R.id.btn_user_detail);
        UserDetailAct customer = open(order, UserDetailAct.class);
        assertEquals("张明", text(customer, R.id.name_tv));
        // The customer's profile shows the name and a score line beginning with 评分:.
        assertTrue(text(customer, R.id.tv_evaluate).startsWith("评分:"));
        click(customer, R.id.tv_see_comment);
        CommentListAct reviews = open(customer, CommentListAct.class);
        // The reviews screen is opened for a user, with that customer's UserModel passed in the
        // user extra.
        assertEquals("user", reviews.getIntent().getStringExtra("FROM"));
        assertEquals("10001", ((UserModel) reviews.getIntent().getSerializableExtra("user")).getId());
    }

    // ---------- helpers ----------

    static String text(View parent, int id) {
        // Reads a TextView under any view, such as a tab's custom view or an included comment row.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the screen the given one started (skipping any other started before it) and waits for its data. */
    static <T extends Activity> T open(Activity from, Class<T> expected) throws Exception {
        Intent next;
        // peek leaves a matching intent queued for follow, while getNextStartedActivity consumes
        // each non-matching one.
        while ((next = shadowOf(from).peekNextStartedActivity()) != null && !expected.getName().equals(next.getComponent().getClassName())) {
            shadowOf(from).getNextStartedActivity();
        }
        T a = follow(from, expected);
        // The 1.5 s wait lets the new screen's requests return before the test reads it.
        idle(1500);
        return a;
    }

    static AdapterView<?> refreshable(View pullToRefresh) {
        // Returns the list or grid inside a pull-to-refresh wrapper, so its adapter and item
        // clicks can be used.
        return (AdapterView<?>) ((PullToRefreshBase<?>) pullToRefresh).getRefreshableView();
    }

    /** Taps the row naming the item and opens its detail. */
    private static ServiceDetailAct detailOf(Activity from, AdapterView<?> list, String name) throws Exception {
        // Scans the adapter items and clicks the first PsModel whose name matches; items of other
        // types are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PsModel && name.equals(((PsModel) item).getName())) {
                list.performItemClick(null, i, i);
                return open(from, ServiceDetailAct.class);
            }
        }
        // If no row matches, the test fails with the name given.
        throw new AssertionError("no row " + name);
    }
}
