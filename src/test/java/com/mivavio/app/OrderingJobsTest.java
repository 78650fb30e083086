/*
 * Drives the app's customer screens under Robolectric and checks both what each screen shows and
 * the rows that the inherited server field holds afterwards. Each test signs in, walks a chain of
 * screens, fills a form and submits it. Then it looks the saved row up through stored(), order(),
 * patient() or newestOrder(). A screen opened for a result changes the form only after back()
 * passes that result to the screen that asked, so every chooser step ends with back() before the
 * form is read. open() drops any started screens it was not asked for, so a permission prompt or
 * other screen between steps does not break the chain.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivavio.app.model.NavItemModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.ui.address.CommonAddressAct;
import com.mivavio.app.ui.fastOrder.PublishFastOrderActivity;
import com.mivavio.app.ui.housekeeping.HousekeepingActivity;
import com.mivavio.app.ui.order.PayActivity;
import com.mivavio.app.ui.user.ChoosePatientBloodTypeActivity;
import com.mivavio.app.ui.user.ChoosePatientRelationActivity;
import com.mivavio.app.ui.user.ChoosePatientStateActivity;
import com.mivavio.app.ui.user.EditPatientInfoActivity;
import com.mivavio.app.ui.user.PatientManagerActivity;
import com.mivavio.app.ui.user.SelectServerActivity;
import com.mivavio.app.ui.user.UserPublishHouseOrderAct;
import com.mivavio.app.ui.user.UserPublishOrderActivity;
import com.mivavio.app.ui.user.UserSelectProjectActivity;
import com.mivavio.app.ui.user.UsersMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * login, click, text, idle, await, follow and server are used unqualified and are not imported, so
 * they come from AppTest.
 */
public class OrderingJobsTest extends AppTest {

    // ---------- nursing order ----------

    @Test
    public void publishNursingOrder() throws Exception {
        UserPublishOrderActivity form = nursingForm();
        // The address is filled in because signIn() granted location before login.
        assertEquals("广西壮族自治区南宁市青秀区新竹街道新竹社区3栋502", text(form, R.id.location_tv));
        assertEquals("50.0", text(form, R.id.cost_et));
        pickPatient(form, 0);
        // Searching by phone and checking result row 0 selects that servicer. The following click
        // on tv_select confirms the choice, and back() puts the name into the form.
        SelectServerActivity servers = searchServer(form, "13800000002");
        click(servers, R.id.tv_select);
        back(form, servers);
        assertEquals("李护士", text(form, R.id.tv_server_content));
        pickTime(form);
        ((CompoundButton) form.findViewById(R.id.btn_agree)).setChecked(true);
        click(form, R.id.submit);
        // With every field valid, the first submit only reveals the epidemiology survey. The order
        // is placed by submit_epidemiology.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_epidemiology).getVisibility());
        answerEpidemiology(form);
        click(form, R.id.submit_epidemiology);
        idle(1500);

        PayActivity pay = open(form, PayActivity.class);
        assertEquals("¥50.0", text(pay, R.id.tv_money));
        // The pay screen receives the new order as a serialized OrderModel extra. Its oid is the
        // key for finding the saved row in the orders table.
        JsonObject order = order(((OrderModel) pay.getIntent().getSerializableExtra(PayActivity.KEY_ORDER_MODEL)).getOid());
        assertEquals(OrderModel.ORDER_STATUS_NONPAY, order.get("status").getAsInt());
        assertEquals("10002", order.getAsJsonObject("nurse").get("id").getAsString());
        assertEquals(text(form, R.id.content_patient), order.getAsJsonObject("patient").get("name").getAsString());
        assertEquals(text(form, R.id.date_tv), order.get("time").getAsString());
        assertEquals(101, order.getAsJsonArray("sps").get(0).getAsJsonObject().get("id").getAsInt());
        // The survey is saved as a separate row, and the order refers to it by id. The next line
        // fetches that row.
        assertFalse(order.get("epidemiologyId").getAsString().isEmpty());
        JsonObject survey = stored("epidemiology", "id", order.get("epidemiologyId").getAsString()); // the app sends it with an empty name
        assertEquals(text(form, R.id.content_patient), survey.get("name").getAsString());
    }

    @Test
    public void nursingOrderRefusals() throws Exception {
        UserPublishOrderActivity form = nursingForm();
        // The orders row count is taken before any submit, so the final assertion can show that no
        // refusal saved an order.
        int orders = server.table("orders").size();
        pickPatient(form, 0);
        // The form checks in this order: time, remark characters, agreement box, then survey
        // answers. Each step fixes only the field just refused, so the next toast shows the next
        // check in that order.
        click(form, R.id.submit);
        assertTrue(ShadowToast.showedToast("请选择服务时间"));
        pickTime(form);
        ((EditText) form.findViewById(R.id.et_remark)).setText("<b>请尽快</b>");
        click(form, R.id.submit);
        assertTrue(ShadowToast.showedToast("备注包含非法字符，请重新输入"));
        ((EditText) form.findViewById(R.id.et_remark)).setText("");
        click(form, R.id.submit);
        assertTrue(ShadowToast.showedToast("请勾选服务协议"));
        ((CompoundButton) form.findViewById(R.id.btn_agree)).setChecked(true);
        click(form, R.id.submit);
        click(form, R.id.submit_epidemiology);
        assertTrue(ShadowToast.showedToast("请对调查项目1进行选择"));
        assertEquals(orders, server.table("orders").size());

        // a housekeeping company does not do nursing projects: it can't be picked as the servicer
        SelectServerActivity servers = searchServer(form, "13800000003");
        click(servers, R.id.tv_select);
        // A servicer that cannot be picked raises a dialog and the chooser stays open, so no
        // result reaches the form.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(servers.isFinishing());
        // nor can a nurse with no service category
        servers = searchServer(form, "13800000006");
        click(servers, R.id.tv_select);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(servers.isFinishing());
    }

    // ---------- quick order ----------

    @Test
    public void publishQuickOrder() throws Exception {
        UsersMainActivity main = signIn("13800000001");
        tapNav(main, "快速预约");
        PublishFastOrderActivity fast = open(main, PublishFastOrderActivity.class);
        idle(1000);
        assertEquals("广西壮族自治区南宁市青秀区新竹街道新竹社区3栋502", text(fast, R.id.location_tv));
        pickPatient(fast, 0);
        pickTime(fast);
        ((EditText) fast.findViewById(R.id.et_remark)).setText("上午在家");
        click(fast, R.id.submit);
        idle(1500);
        // After a successful submit the quick-order form starts the home screen. Opening it here
        // also drops any other screens started in between.
        open(fast, UsersMainActivity.class);
        // newestOrder() returns the last row, which is valid only because this submit was the
        // latest insert.
        JsonObject order = newestOrder();
        assertEquals("上午在家", order.get("remark").getAsString());
        assertEquals(20, order.get("issueMode").getAsInt());
        assertEquals(OrderModel.ORDER_STATUS_NEW, order.get("status").getAsInt());
        assertEquals(text(fast, R.id.date_tv), order.get("time").getAsString());
    }

    // ---------- housekeeping order ----------

    @Test
    public void publishHousekeepingOrder() throws Exception {
        UsersMainActivity main = signIn("13800000001");
        tapNav(main, "家政服务");
        HousekeepingActivity hub = open(main, HousekeepingActivity.class);
        idle(1500);
        tapNav(hub, "家政保洁");
        UserSelectProjectActivity select = open(hub, UserSelectProjectActivity.class);
        idle(1000);
        // Robolectric draws no frames, so the banner is measured, laid out and sent a pre-draw by
        // hand. Its pages then load their pictures as they would on screen.
        ViewPager banner = (ViewPager) select.findViewById(R.id.pager); // no banner of its own on the server: the app's four
        banner.measure(View.MeasureSpec.makeMeasureSpec(banner.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(banner.getHeight(), View.MeasureSpec.EXACTLY));
        banner.layout(banner.getLeft(), banner.getTop(), banner.getRight(), banner.getBottom());
        banner.getViewTreeObserver().dispatchOnPreDraw(); // as a frame would: the pages load their pictures
        ImageView first = (ImageView) banner.getChildAt(0).findViewById(R.id.pic);
        // The test waits up to 20000 ms for the first page's picture, because loading finishes
        // after this point.
        await(() -> first.getDrawable() instanceof BitmapDrawable, 20000);
        assertEquals(4, banner.getAdapter().getCount());
        assertTrue(first.getDrawable() instanceof BitmapDrawable); // a picture, not the grey placeholder
        ((CompoundButton) row(select, R.id.lv_project, 0).findViewById(R.id.cb_check)).setChecked(true);
        click(select, R.id.btn_next);
        UserPublishHouseOrderAct form = open(select, UserPublishHouseOrderAct.class);
        click(form, R.id.location_tv);
        CommonAddressAct addresses = open(form, CommonAddressAct.class);
        idle(1000);
        ((RecyclerView) addresses.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        back(form, addresses);
        idle(1000);
        assertEquals("民族大道100号3栋502", text(form, R.id.location_tv));
        View line = rowNamed(form, R.id.lv_service, "家电清洗");
        ((CompoundButton) line.findViewById(R.id.cb_check)).setChecked(true);
        // The add button adds one to the quantity of the checked line. That is why the stored
        // order later shows quantity 2.
        line.findViewById(R.id.iv_add).performClick();
        assertEquals("180.0", text(form, R.id.cost_et));
        pickPatient(form, 0);
        pickTime(form);
        click(form, R.id.submit);
        idle(1500);
        assertTrue(ShadowToast.showedToast("订单已提交"));
        assertTrue(form.isFinishing());
        JsonObject order = newestOrder();
        assertEquals(OrderModel.OrderType.HOUSEKEEPING, order.get("otype").getAsInt());
        assertEquals(2, order.getAsJsonArray("sps").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(180, order.get("actualCost").getAsInt());
    }

    // ---------- patients ----------

    @Test
    public void managePatients() throws Exception {
        PatientManagerActivity patients = patientList(newCustomer());
        EditPatientInfoActivity edit = addForm(patients, "李奶奶", "450102194803152228");
        // The form derives the birth date and sex from the ID number. Digits 7 to 14 (19480315)
        // give 1948-03-15, and the even 17th digit (2) gives 女.
        assertEquals("1948-03-15", text(edit, R.id.date_tv));
        assertEquals("女", text(edit, R.id.tv_sex));
        chooseAll(edit);
        // The three chooser labels are joined with "|" so that one assertion checks all of them.
        assertEquals("糖尿病|母亲|O型", text(edit, R.id.content_state) + "|" + text(edit, R.id.tv_relationship) + "|" + text(edit, R.id.tv_bloodType));
        click(edit, R.id.submit);
        idle(1500);
        back(patients, edit);
        idle(1000);
        JsonObject p = patient("450102194803152228");
        // These are the stored codes for the relation, blood type and sex chosen above.
        assertEquals(21, p.get("relationship").getAsInt());
        assertEquals(3, p.get("bloodType").getAsInt());
        assertEquals("F", p.get("sex").getAsString());

        ListView list = (ListView) patients.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking row 0 opens the edit form filled with that patient, not an empty add form.
        list.performItemClick(null, 0, 0);
        EditPatientInfoActivity again = open(patients, EditPatientInfoActivity.class);
        assertEquals("李奶奶", ((EditText) again.findViewById(R.id.edit_nickname)).getText().toString());
        ((EditText) again.findViewById(R.id.edit_phone)).setText("13900001111");
        click(again, R.id.submit);
        idle(1500);
        back(patients, again);
        idle(1000);
        assertEquals("13900001111", patient("450102194803152228").get("phone").getAsString());
        // The list is reloaded after back(), so the adapter item shows the new phone number.
        assertTrue(list.getAdapter().getItem(0).toString().contains("13900001111"));
    }

    @Test
    public void patientRefusals() throws Exception {
        PatientManagerActivity patients = patientList(newCustomer());
        EditPatientInfoActivity edit = addForm(patients, "", "");
        click(edit, R.id.submit);
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText("王大爷");
        ((EditText) edit.findViewById(R.id.ed_idCard)).setText("450102195001011234");
        // The ID number's check digit is wrong, so no birth date is derived. With 1233 the ISO
        // 7064 mod 11-2 sum is 163, 163 mod 11 is 9, and 9 maps to check digit 3.
        assertEquals("", text(edit, R.id.date_tv));
        click(edit, R.id.submit);
        assertTrue(ShadowToast.showedToast("请填写正确的身份证格式"));
        ((EditText) edit.findViewById(R.id.ed_idCard)).setText("450102195001011233");
        click(edit, R.id.submit);
        assertTrue(ShadowToast.showedToast("请选择服务对象状况"));
        chooseAll(edit);
        click(edit, R.id.submit);
        idle(1500);
        back(patients, edit);

        // the same person twice: the stand-in refuses and the form stays open
        EditPatientInfoActivity twice = addForm(patients, "王大爷", "450102195001011233");
        chooseAll(twice);
        click(twice, R.id.submit);
        idle(1500);
        // The latest toast is compared exactly because an earlier toast in this test could also
        // satisfy showedToast.
        assertEquals("该服务对象已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(twice.isFinishing());
    }

    // ---------- helpers ----------

    /** Signs in with location allowed, so that home shows the located city. */
    static UsersMainActivity signIn(String phone) throws Exception {
        // Permission has to be granted before login() starts home, or home cannot find the city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UsersMainActivity main = login(phone, "123456");
        idle(1500);
        return main;
    }

    static UserPublishOrderActivity nursingForm() throws Exception {
        return nursingForm(signIn("13800000001"));
    }

    /** Home's first hot project "预约" (上门打针) -> project list -> next. */
    static UserPublishOrderActivity nursingForm(UsersMainActivity main) throws Exception {
        // The hot-project list fills in after sign-in, so the test waits up to 20000 ms for the
        // adapter to hold a row.
        await(() -> !list(main, R.id.lv_hot_project).getAdapter().isEmpty(), 20000); // home loads it after signing in
        row(main, R.id.lv_hot_project, 0).findViewById(R.id.iv_publish).performClick();
        UserSelectProjectActivity select = open(main, UserSelectProjectActivity.class);
        idle(1000);
        // This is the price of the first hot project, which the quick and nursing tests expect in
        // the order form's cost.
        assertEquals("¥50.0", text(select, R.id.tv_total_cost));
        click(select, R.id.btn_next);
        UserPublishOrderActivity form = open(select, UserPublishOrderActivity.class);
        idle(1000);
        return form;
    }

    static SelectServerActivity searchServer(Activity form, String phone) throws Exception {
        click(form, R.id.tv_server_content);
        SelectServerActivity servers = open(form, SelectServerActivity.class);
        ((EditText) servers.findViewById(R.id.et_phone)).setText(phone);
        click(servers, R.id.bt_search_server);
        idle(1000);
        ((CompoundButton) row(servers, R.id.PullToRefreshListView, 0).findViewById(R.id.cb_check)).setChecked(true);
        return servers;
    }

    static void answerEpidemiology(Activity form) {
        // The first seven ids each answer one survey question, and the last is the survey's
        // agreement box. The nursingOrderRefusals test shows that a missing answer is refused.
        for (int id : new int[]{R.id.rb_x12, R.id.rb_x22, R.id.rb_x42, R.id.rb_x52, R.id.rb_x62, R.id.rb_x72, R.id.rb_x82, R.id.btn_agree_epidemiology}) {
            ((CompoundButton) form.findViewById(id)).setChecked(true);
        }
    }

    /** The order form's patient row -> 管理老人 list -> the patient at this position. */
    static void pickPatient(Activity form, int position) throws Exception {
        click(form, R.id.container_patient);
        PatientManagerActivity patients = open(form, PatientManagerActivity.class);
        idle(800);
        ((ListView) patients.findViewById(R.id.listview)).performItemClick(null, position, position);
        back(form, patients);
    }

    static void pickTime(Activity form) {
        click(form, R.id.date_tv);
        // The dialog's preset date and time are accepted as they are. Tests then read date_tv
        // instead of expecting a fixed value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work posted by the click before the caller reads date_tv.
        idle(0);
    }

    /** Mine tab -> 管理老人. */
    static PatientManagerActivity patientList(String phone) throws Exception {
        UsersMainActivity main = signIn(phone);
        ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt(3).performClick();
        idle(1000);
        click(main, R.id.manager_patient);
        PatientManagerActivity patients = open(main, PatientManagerActivity.class);
        idle(800);
        return patients;
    }

    static EditPatientInfoActivity addForm(PatientManagerActivity patients, String name, String idCard) throws Exception {
        click(patients, R.id.btn_add);
        EditPatientInfoActivity edit = open(patients, EditPatientInfoActivity.class);
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText(name);
        ((EditText) edit.findViewById(R.id.ed_idCard)).setText(idCard);
        return edit;
    }

    /** State 糖尿病, relation 母亲, blood type O型. */
    static void chooseAll(Activity edit) throws Exception {
        // The chooser positions 1, 5 and 3 give the labels that managePatients asserts.
        choose(edit, R.id.container_patient, ChoosePatientStateActivity.class, 1);
        choose(edit, R.id.rl_relationship, ChoosePatientRelationActivity.class, 5);
        choose(edit, R.id.rl_bloodType, ChoosePatientBloodTypeActivity.class, 3);
    }

    /** Opens a chooser from the patient form, checks the row at this position and confirms. */
    static void choose(Activity form, int rowId, Class<? extends Activity> chooser, int position) throws Exception {
        click(form, rowId);
        Activity c = open(form, chooser);
        idle(800);
        ((ListView) c.findViewById(R.id.listview)).setItemChecked(position, true);
        click(c, R.id.ok_btn);
        back(form, c);
    }

    static void tapNav(Activity a, String name) {
        ViewGroup nav = (ViewGroup) a.findViewById(R.id.main_nav_area);
        // The nav area is filled after its data loads, so the test waits up to 20000 ms for the
        // grid.
        await(() -> nav.getChildCount() > 0, 20000);
        GridView grid = (GridView) nav.getChildAt(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Every item with a matching name is clicked. A name that matches nothing clicks
            // nothing, and the failure appears later in open().
            if (name.equals(((NavItemModel) grid.getAdapter().getItem(i)).getName())) grid.performItemClick(null, i, i);
        }
        idle(0);
    }

    static JsonObject order(String oid) {
        return stored("orders", "oid", oid);
    }

    static JsonObject patient(String idCard) {
        return stored("patients", "idcard", idCard);
    }

    static JsonObject stored(String table, String key, String value) {
        // The loop does not stop at the first match, so the last matching row wins. With no match
        // the method returns null.
        JsonObject found = null;
        for (JsonElement e : server.table(table)) {
            JsonElement v = e.getAsJsonObject().get(key); // rows without this field (e.g. a patient with no idcard) don't match
            if (v != null && value.equals(v.getAsString())) found = e.getAsJsonObject();
        }
        return found;
    }

    /** The order the stand-in stored last. */
    static JsonObject newestOrder() {
        JsonArray orders = server.table("orders");
        // An empty orders table makes get(-1) throw instead of returning null.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    static ListView list(Activity a, int listId) {
        View v = a.findViewById(listId);
        // PullToRefreshListView wraps the real ListView. Unwrapping it lets the adapter and header
        // count be read the same way for both kinds of list.
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    static View row(Activity a, int listId, int position) {
        ListView list = list(a, listId);
        // The adapter of a list with headers counts the headers too, so the header count is added.
        // For example, position 0 with one header asks for adapter row 1. The row is built fresh
        // with no recycled view and is not attached to the list.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    static View rowNamed(Activity a, int listId, String name) {
        ListView list = list(a, listId);
        // There is no upper bound. If no row's tv_name matches, the loop runs past the adapter's
        // end and getView fails there.
        for (int i = 0; ; i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) return v;
        }
    }

    /** Like follow(), passing over screens started before (e.g. the permission prompt). */
    static <T extends Activity> T open(Activity from, Class<T> expected) throws Exception {
        Intent next;
        // Started intents for other classes are taken off the queue one by one. The wanted intent
        // itself stays queued for follow().
        while ((next = shadowOf(from).peekNextStartedActivity()) != null && !expected.getName().equals(next.getComponent().getClassName())) {
            shadowOf(from).getNextStartedActivity();
        }
        return follow(from, expected);
    }

    /** Hands the answer of a screen started for a result back to the screen that asked. */
    static void back(Activity from, Activity answered) {
        // Robolectric does not deliver results on its own. The result code and intent that the
        // answered screen set are passed to the asking screen, matched by the intent that started
        // it.
        shadowOf(from).receiveResult(answered.getIntent(), shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
        // The pause gives the asking screen time to act on the result before the caller reads its
        // views.
        idle(300);
    }
}
