/*
 * Drives the customer's orders tab from start to finish in Robolectric, against the HTTP server
 * inherited from AppTest. Each test first runs customer() to set the phone and token fields. It
 * then places and advances orders by posting straight to the server, logs in through the UI and
 * inspects or taps list rows and the screens they open. The state constants are tab and pager
 * positions, so one index selects both the tab and its list page. The list helpers force a large
 * layout on the pull-to-refresh list so loaded rows exist as child views, and pull() replays a
 * touch drag that triggers a refresh or a load-more.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.ui.EvaluateAtc;
import com.mivavio.app.ui.OrderCancelReasonAct;
import com.mivavio.app.ui.order.OrderDetailActivity;
import com.mivavio.app.ui.order.epidemiology.EpidemiologyDetailActivity;
import com.mivavio.app.ui.order.estimate.EstimateActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;

/** The orders tab's lists, an order's detail, cancelling with a refund, reviewing a finished order. */
public class MyOrdersJobsTest extends AppTest {
    /**
     * Tab and pager positions in tab order. The title loop in ordersTabListsOrdersByState walks
     * NONPAY through CANCELLED, so these must stay consecutive from 0.
     */
    private static final int NONPAY = 0, PENDING = 1, WORKING = 2, UNCOMMENT = 3, DONE = 4, CANCELLED = 5;

    /**
     * Set by customer() and read by call() and ordersTab(). JUnit 4 builds a new instance for each
     * test, so these values never carry over to another test.
     */
    private String phone, token;

    @Test
    public void ordersTabListsOrdersByState() throws Exception {
        customer();
        // One unpaid and two paid orders. The third is then taken by the seed nurse, so it shows
        // under WORKING while the second stays PENDING.
        String unpaid = order(false, null), paid = order(true, null), serving = order(true, null);
        post("takeorder.json", token("13800000002"), "oid", serving);
        UsersMainActivity main = ordersTab();
        // page() taps the tab and waits, so the fragment's list has loaded before any row is
        // looked up.
        Fragment nonPay = page(main, NONPAY);
        assertEquals(View.VISIBLE, row(nonPay, unpaid).findViewById(R.id.pay_btn).getVisibility());
        // The unpaid tab, which holds an order, shows its red dot; the cancelled tab of this new
        // customer does not.
        assertEquals(View.VISIBLE, tab(main, NONPAY).getCustomView().findViewById(R.id.tab_red_dot).getVisibility());
        assertNotEquals(View.VISIBLE, tab(main, CANCELLED).getCustomView().findViewById(R.id.tab_red_dot).getVisibility());
        PagerAdapter pages = ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter();
        for (int i = NONPAY; i <= CANCELLED; i++) { // each tab named after the list it shows
            assertEquals(pages.getPageTitle(i), ((TextView) tab(main, i).getCustomView().findViewById(R.id.tab_name)).getText().toString());
        }
        Fragment pending = page(main, PENDING);
        // A pending order has no nurse yet, so the name slot holds the status text instead of a
        // person's name.
        assertEquals("待响应", ((TextView) row(pending, paid).findViewById(R.id.name_tv)).getText().toString());
        // Buttons for cancelled or reviewed orders are all hidden on a pending row.
        for (int id : new int[]{R.id.cancel_reason_btn, R.id.comment_btn, R.id.see_comment_btn}) {
            assertEquals(View.GONE, row(pending, paid).findViewById(id).getVisibility());
        }
        assertEquals(1, orders(pending));
        // Placed after the pending list loaded, so it is counted only once the pull-to-refresh
        // below reloads the list, taking the count from 1 to 2.
        String later = order(true, null);
        pull(pending, true);
        assertEquals(2, orders(pending));
        // row() throws AssertionError when no visible row holds the order, so this call alone
        // checks that the refreshed list shows it.
        row(pending, later);
        View servingRow = row(page(main, WORKING), serving);
        assertEquals("李护士", ((TextView) servingRow.findViewById(R.id.name_tv)).getText().toString());
        // CALL_PHONE is granted before the tap. The started intent's tel: URI must then carry the
        // phone of the nurse who took the order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        servingRow.findViewById(R.id.call_btn).performClick();
        assertEquals("tel:13800000002", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void loadMoreAddsTheNextPageAndThenStops() throws Exception {
        customer();
        // Twenty-one orders are one more than the first page of 20 asserted below, so one
        // load-more adds exactly one row and a second finds nothing.
        for (int i = 0; i < 21; i++) order(false, null);
        UsersMainActivity main = ordersTab();
        Fragment nonPay = page(main, NONPAY);
        assertEquals(20, orders(nonPay));
        pull(nonPay, false);
        assertEquals(21, orders(nonPay));
        // The second load-more is past the end; the server returns nothing more and the app shows
        // its no-more-data toast.
        pull(nonPay, false);
        assertEquals("没有更多数据可以加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderDetailOpensFromRowWithEpidemiologySurvey() throws Exception {
        customer();
        String oid = order(true, "{\"name\":\"\",\"highRiskArea\":2,\"nucleicAcid\":1}"); // empty name, as the app sends: the stand-in takes the patient's
        UsersMainActivity main = ordersTab();
        // openDetail clicks the row through the ListView's item click, not one of its buttons, to
        // reach the detail screen.
        OrderDetailActivity detail = openDetail(main, page(main, PENDING), oid);
        assertEquals("订单状态: 待响应", text(detail, R.id.tv_status));
        assertEquals("服务内容: 上门打针", text(detail, R.id.tv_service));
        assertEquals("服务对象: 王阿姨", text(detail, R.id.tv_patient));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_cancel).getVisibility());
        click(detail, R.id.btn_epidemiology);
        EpidemiologyDetailActivity survey = follow(detail, EpidemiologyDetailActivity.class);
        // Waits for the survey screen's request. The name shown is the patient's, because the
        // survey name was sent empty.
        idle(1000);
        assertEquals("王阿姨", text(survey, R.id.tv_epidemiology_name));
        // The checked radio buttons are the ones the survey screen sets from the answers posted
        // with the order.
        assertTrue(((RadioButton) survey.findViewById(R.id.rb_x12)).isChecked());
        assertTrue(((RadioButton) survey.findViewById(R.id.rb_x21)).isChecked());
        click(detail, R.id.btn_estimate);
        EstimateActivity estimate = follow(detail, EstimateActivity.class);
        // The estimate screen starts a content picker for a result on opening. Answering it with
        // one image URI leaves the preview adapter with 2 items.
        Intent picker = shadowOf(estimate).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(estimate).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle(500);
        assertEquals(2, ((RecyclerView) estimate.findViewById(R.id.rv_pic_preview)).getAdapter().getItemCount());
    }

    @Test
    public void cancellingMovesOrderToCancelledListWithItsRefund() throws Exception {
        customer();
        String oid = order(true, null);
        UsersMainActivity main = ordersTab();
        // Cancel on the pending row opens the reason dialog. Ticking the first preset reason is
        // enough, and no typed text is needed.
        row(page(main, PENDING), oid).findViewById(R.id.cancel_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cb_cancel_1).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Covers the cancel request and its reply, after which the success toast shows and the
        // pager has moved to the cancelled page.
        idle(1500);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(CANCELLED, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // A second wait lets the cancelled page load its list before row() searches it.
        idle(1000);
        row(page(main, CANCELLED), oid).findViewById(R.id.cancel_reason_btn).performClick();
        OrderCancelReasonAct refunds = follow(main, OrderCancelReasonAct.class);
        idle(1000);
        // getView(0, null, null) builds the first refund row outside any layout, so its text
        // fields can be read directly.
        View refund = ((ListView) refunds.findViewById(R.id.lv_refund)).getAdapter().getView(0, null, null);
        assertEquals("因有事暂不需要服务", ((TextView) refund.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals("客服审核", ((TextView) refund.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("用户", ((TextView) refund.findViewById(R.id.tv_whorefund)).getText().toString());
        assertEquals("微信", ((TextView) refund.findViewById(R.id.tv_way)).getText().toString());
    }

    @Test
    public void cancelDialogRefusals() throws Exception {
        customer();
        String oid = order(true, null);
        UsersMainActivity main = ordersTab();
        row(page(main, PENDING), oid).findViewById(R.id.cancel_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK with nothing chosen is refused by the dialog itself. The toast is read without
        // idling, so no request ran.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择取消原因或输入取消原因", ShadowToast.getTextOfLatestToast());
        // The third option needs typed text. Ticking it alone gives a different refusal toast.
        dialog.findViewById(R.id.cb_cancel_3).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        // cancelled meanwhile on another device: the server refuses and the list stays
        call("cancelorder.json", "oid", oid, "reason", "x");
        ((EditText) dialog.findViewById(R.id.desc_et)).setText("时间冲突");
        // Now the request reaches the server, which refuses an order cancelled meanwhile; the
        // refusal toast shows and the pager stays on PENDING.
        dialog.findViewById(R.id.btn_ok).performClick();
        idle(1500);
        assertEquals("订单当前状态不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals(PENDING, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void reviewFinishedOrderAndSeeItInDetail() throws Exception {
        customer();
        // finishedOrder leaves the order awaiting the customer's review, so its row is under the
        // UNCOMMENT tab with a review button.
        String oid = finishedOrder();
        UsersMainActivity main = ordersTab();
        row(page(main, UNCOMMENT), oid).findViewById(R.id.comment_btn).performClick();
        EvaluateAtc evaluate = follow(main, EvaluateAtc.class);
        idle(1000);
        TagFlowLayout tags = (TagFlowLayout) evaluate.findViewById(R.id.flowlayout);
        // The review screen offers three tag views, and the second is tapped to select it.
        assertEquals(3, tags.getChildCount());
        tags.getChildAt(1).performClick();
        ((AppCompatRatingBar) evaluate.findViewById(R.id.choose_ratingbar)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_comments)).setText("很细心");
        // Rating, tag and text are all set before submitting, so the request is sent.
        click(evaluate, R.id.tv_submit);
        idle(1500);
        // The success toast text starts with a space and is compared exactly as shown.
        assertEquals(" 评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());
        // After a review the pager has moved to the DONE page, where the order is then opened.
        assertEquals(DONE, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        idle(1000);
        OrderDetailActivity detail = openDetail(main, page(main, DONE), oid);
        // A reviewed order hides its review button and offers the see-review button instead.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_comment).getVisibility());
        click(detail, R.id.btn_see_comment);
        EvaluateAtc seen = follow(detail, EvaluateAtc.class);
        idle(1000);
        // The comment view prefixes the typed text with two spaces.
        assertEquals("  很细心", text(seen, R.id.tv_comment));
        assertEquals(4f, ((AppCompatRatingBar) seen.findViewById(R.id.choose_ratingbar)).getRating(), 0);
        // The first flow child's first child holds the tag text of the review as the viewing
        // screen shows it.
        assertEquals("技术专业", ((TextView) ((ViewGroup) ((ViewGroup) seen.findViewById(R.id.flowlayout)).getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void reviewRefusals() throws Exception {
        customer();
        String oid = finishedOrder();
        UsersMainActivity main = ordersTab();
        row(page(main, UNCOMMENT), oid).findViewById(R.id.comment_btn).performClick();
        EvaluateAtc evaluate = follow(main, EvaluateAtc.class);
        idle(1000);
        // With no star rating chosen, submit is refused on the spot with a toast asking for one.
        click(evaluate, R.id.tv_submit);
        assertEquals("请选择评价星级", ShadowToast.getTextOfLatestToast());
        // The order is reviewed by a direct server call behind the open screen, so the next submit
        // passes the local checks and is refused by the server.
        call("addcomment.json", "oid", oid, "score", "100");
        ((AppCompatRatingBar) evaluate.findViewById(R.id.choose_ratingbar)).setRating(5);
        click(evaluate, R.id.tv_submit);
        idle(1500);
        assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
        // A server refusal keeps the review screen open.
        assertFalse(evaluate.isFinishing());
    }

    // ---------- helpers ----------

    /** A fresh customer with one patient; orders are then placed for it straight at the stand-in. */
    private void customer() throws Exception {
        // newCustomer comes from the base class. The token is fetched once here and reused by
        // every call().
        phone = newCustomer();
        token = token(phone);
    }

    private JsonObject call(String path, String... kv) throws Exception {
        return post(path, token, kv);
    }

    /** A nursing order for 2099 (not expired); paid ones wait for a nurse; with survey answers when given. */
    private String order(boolean paid, String epidemiology) throws Exception {
        // Each order gets a new patient, whose id is read from data.id of the reply.
        String patient = call("addpatient.json", "patient", "{\"name\":\"王阿姨\"}").getAsJsonObject("data").get("id").getAsString();
        // data.oid of the reply identifies the order in every later call and row lookup. A null
        // epidemiology is simply left out by post().
        String oid = call("addorder.json", "order", "{\"otype\":10,\"addr\":\"民族大道1号\",\"time\":\"2099-01-01 09:00\",\"sps\":[{\"id\":101}],"
                + "\"geo\":\"22.817,108.366\",\"area\":\"广西壮族自治区,南宁市\",\"provinceName\":\"广西壮族自治区\",\"cityName\":\"南宁市\","
                + "\"patient\":{\"id\":\"" + patient + "\"}}", "epidemiology", epidemiology).getAsJsonObject("data").get("oid").getAsString();
        if (paid) {
            new URL(server.getBaseUrl() + "wxprepay.pay?ono=" + oid).openStream().close(); // as WxPayHelper asks before paying
            // Marking it paid moves it from the unpaid list to the pending list.
            call("orderpaid.json", "oid", oid);
        }
        return oid;
    }

    /** Paid, taken by the seed nurse and finished by her. */
    private String finishedOrder() throws Exception {
        // The seed nurse's own token is used. She must take the order before she can finish it.
        String oid = order(true, null), nurse = token("13800000002");
        post("takeorder.json", nurse, "oid", oid);
        post("finishorder.json", nurse, "oid", oid);
        return oid;
    }

    private static JsonObject post(String path, String token, String... kv) throws Exception {
        // The form always starts with the token; each pair with a non-null value follows as
        // key=value, with the value URL-encoded as UTF-8. For example, kv {"oid","7","x",null}
        // gives token=T&oid=7.
        StringBuilder form = new StringBuilder("token=" + token);
        // kv must hold key/value pairs. With an odd count, kv[i + 1] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return serverPost(path, form.toString());
    }

    /** Logs the customer in and taps the bottom bar's orders tab. */
    private UsersMainActivity ordersTab() throws Exception {
        // Every account in these tests uses the same password.
        UsersMainActivity main = login(phone, "123456");
        idle(500);
        ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt(1).performClick();
        // Child 1 of the bottom bar is the orders tab. The wait lets the first list load.
        idle(1500);
        return main;
    }

    private static TabLayout.Tab tab(Activity main, int index) {
        return ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index);
    }

    /** Taps the order tab and answers the list fragment it shows. */
    private static Fragment page(Activity main, int index) {
        // The TabLayout's first child is the strip holding one view per tab. Clicking that view
        // goes through the same click handling as a finger tap.
        View tabView = ((ViewGroup) ((TabLayout) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(index);
        tabView.performClick();
        idle(1500);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // instantiateItem asks the pager's adapter for the Fragment at that position.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static ListView list(Fragment page) {
        ListView lv = ((PullToRefreshListView) page.getView().findViewById(R.id.PullToRefreshListView)).getRefreshableView();
        // The list is laid out 1080 px wide and 20000 px tall so every loaded row gets a child
        // view. row() and openDetail only search child views.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 20000);
        return lv;
    }

    private static int orders(Fragment page) {
        ListView lv = list(page);
        // Adapter items minus header and footer views. For example, 23 items with one header and
        // one footer give 21 orders.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The shown row of the order. */
    private static View row(Fragment page, String oid) {
        ListView lv = list(page);
        // Child i shows adapter position firstVisible + i. The instanceof test skips headers and
        // any other non-order items.
        for (int i = 0; i < lv.getChildCount(); i++) {
            Object item = lv.getItemAtPosition(lv.getFirstVisiblePosition() + i);
            if (item instanceof OrderModel && oid.equals(((OrderModel) item).getOid())) return lv.getChildAt(i);
        }
        throw new AssertionError("no row for order " + oid);
    }

    private static OrderDetailActivity openDetail(Activity main, Fragment page, String oid) throws Exception {
        View row = row(page, oid);
        ListView lv = list(page);
        // The position comes from the row view itself, so header rows are counted in it as the
        // list expects.
        lv.performItemClick(row, lv.getPositionForView(row), 0);
        OrderDetailActivity detail = follow(main, OrderDetailActivity.class);
        idle(1000);
        return detail;
    }

    /** Scrolls to the list's top (refresh) or end (load more), drags on past it and lets go. */
    private static void pull(Fragment page, boolean down) {
        PullToRefreshListView ptr = (PullToRefreshListView) page.getView().findViewById(R.id.PullToRefreshListView);
        ListView lv = ptr.getRefreshableView();
        // Selecting the first or last item puts the list at the edge where the pull-to-refresh
        // widget accepts a drag.
        lv.setSelection(down ? 0 : lv.getCount() - 1);
        ptr.requestLayout();
        idle(100);
        long t = SystemClock.uptimeMillis();
        // The drag starts mid-widget and moves 40 steps of 10 px, 400 px in all: downward for a
        // refresh and upward for a load-more.
        int y = ptr.getHeight() / 2, step = down ? 10 : -10;
        // Event times rise by 1 ms per move, and the release comes at t + 50, after the last move
        // at t + 40.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 40; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, y += step, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
        // Lets the triggered request and the list update finish before callers count rows.
        idle(1500);
    }
}
