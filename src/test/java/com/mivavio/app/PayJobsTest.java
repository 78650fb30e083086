/*
 * Drives the pay screen end to end under Robolectric. Each test gets a fresh customer from
 * payScreen, which posts an address, a patient and, if asked, two coupons to the server, then
 * walks the ordering form until PayActivity opens. The test then taps the screen's controls and
 * checks the shown amounts and toasts, and reads the order back as the server stored it through
 * OrderingJobsTest.order, keyed by the id that oid takes from the activity's intent. The tests
 * differ in the patient ID card and coupon flag passed to payScreen.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.ui.coupon.AvailableCouponFragment;
import com.mivavio.app.ui.coupon.UnableCouponFragment;
import com.mivavio.app.ui.coupon.UseCouponAct;
import com.mivavio.app.ui.order.PayActivity;
import com.mivavio.app.ui.user.UserPublishOrderActivity;
import com.mivavio.app.ui.user.UsersMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

public class PayJobsTest extends AppTest {

    /** The best coupon is picked by itself; UseCouponAct lists it as usable, the housekeeping one as not; Alipay (no Alipay here) leaves it unpaid. */
    @Test
    public void payWithCouponByAlipay() throws Exception {
        PayActivity pay = payScreen("450102194803152228", true);
        // The price and coupon show one decimal place, while the amount to pay shows two: 50.0
        // minus 10.0 is shown as ¥40.00.
        assertEquals("¥50.0", text(pay, R.id.tv_money));
        assertEquals("-¥10.0", text(pay, R.id.tv_coupon_count1));
        assertEquals("¥40.00", text(pay, R.id.tv_real_pay_content));
        click(pay, R.id.discount_coupon);
        UseCouponAct use = OrderingJobsTest.open(pay, UseCouponAct.class);
        // Gives the coupon lists time to load before their rows are read.
        idle(1500);
        assertEquals("新人立减券|", titles(use, AvailableCouponFragment.class));
        assertEquals("家政兑换券|", titles(use, UnableCouponFragment.class));
        // Leaving the coupon page through rl_bottom and going back must keep the coupon that was
        // picked automatically, so the total is still ¥40.00.
        click(use, R.id.rl_bottom);
        OrderingJobsTest.back(pay, use);
        assertEquals("¥40.00", text(pay, R.id.tv_real_pay_content));

        ((CompoundButton) pay.findViewById(R.id.cb_alipay)).setChecked(true);
        click(pay, R.id.commit_btn);
        // The pay request reaches the server before the failure toast, so the order below already
        // holds the cost, the coupon and a request time, yet it stays unpaid.
        idle(3000);
        assertTrue(ShadowToast.showedToast("支付失败"));
        JsonObject order = OrderingJobsTest.order(oid(pay));
        assertEquals(OrderModel.ORDER_STATUS_NONPAY, order.get("status").getAsInt());
        assertEquals(40, order.get("actualCost").getAsInt());
        assertEquals("新人立减券", order.getAsJsonObject("coupon").get("name").getAsString());
        assertTrue(order.get("payReqTime").getAsLong() > 0);
    }

    /** A subsidised patient's order: wallets are off, the subsidy must cover it all, then it is paid. */
    @Test
    public void subsidyPaysTheOrder() throws Exception {
        PayActivity pay = payScreen("450102193805201236", false);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_gov).getVisibility());
        assertEquals("(可用200.0元)", text(pay, R.id.tv_gov_available));
        assertFalse(pay.findViewById(R.id.cb_wxpay).isEnabled());
        ((EditText) pay.findViewById(R.id.et_gov)).setText("20");
        assertEquals("¥30.00", text(pay, R.id.tv_real_pay_content));
        click(pay, R.id.commit_btn);
        assertTrue(ShadowToast.showedToast("政府补助金不足"));
        ((EditText) pay.findViewById(R.id.et_gov)).setText("50");
        // When the subsidy covers the whole price, the amount is written with a space and no
        // decimals ("¥ 0"), not as ¥0.00.
        assertEquals("¥ 0", text(pay, R.id.tv_real_pay_content));
        click(pay, R.id.commit_btn);
        // After the wait, a paid order is expected to have moved on to UsersMainActivity.
        idle(2000);
        OrderingJobsTest.open(pay, UsersMainActivity.class);
        JsonObject order = OrderingJobsTest.order(oid(pay));
        assertEquals(OrderModel.ORDER_STATUS_NEW, order.get("status").getAsInt());
        assertEquals(50, order.get("govSubsidyAmount").getAsInt());
        // Subsidy account 90002 started at 200.0 (as tv_gov_available showed) and is left with 200
        // - 50 = 150.
        assertEquals(150, OrderingJobsTest.stored("govObjects", "id", "90002").get("amount").getAsInt());
    }

    /**
     * Checks two refusals: committing with no pay method, and paying an order the server already
     * counts as paid. Choosing WeChat ends in the wx_not_install toast and leaves the order
     * unpaid.
     */
    @Test
    public void payRefusals() throws Exception {
        PayActivity pay = payScreen("450102195001011233", false);
        click(pay, R.id.commit_btn);
        assertTrue(ShadowToast.showedToast("请选择支付方式"));
        ((CompoundButton) pay.findViewById(R.id.cb_wxpay)).setChecked(true);
        click(pay, R.id.commit_btn);
        idle(1500);
        assertEquals(pay.getString(R.string.wx_not_install), ShadowToast.getTextOfLatestToast());
        String oid = oid(pay);
        assertEquals(OrderModel.ORDER_STATUS_NONPAY, OrderingJobsTest.order(oid).get("status").getAsInt());

        // paid meanwhile (the stand-in's paid endpoint, called by the test): paying again is refused
        serverPost("orderpaid.json", "token=" + HttpApi.getToken() + "&oid=" + oid + "&otype=10");
        // Moves the shadow system clock on by three seconds before the next tap on commit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        click(pay, R.id.commit_btn);
        idle(1500);
        // The server's refusal for the order's new status comes back as this toast.
        assertEquals("订单当前状态不能使用优惠券", ShadowToast.getTextOfLatestToast());
    }

    // ---------- helpers ----------

    /** A new customer with an address and one patient (and, if asked, two coupons) orders 上门打针 and lands on the pay screen. */
    static PayActivity payScreen(String patientIdCard, boolean coupons) throws Exception {
        // A new customer each time, so coupons and patients from other tests can't leak in.
        UsersMainActivity main = OrderingJobsTest.signIn(newCustomer());
        // Every server call below needs the signed-in session's token as a form field.
        String token = "token=" + HttpApi.getToken();
        // The address JSON is URL-encoded as one form value. utype=1 is sent with it.
        serverPost("addaddress.json", token + "&utype=1&address=" + URLEncoder.encode("{\"addr\":\"民族大道1号\",\"nr\":\"1栋101\","
                + "\"provinceName\":\"广西壮族自治区\",\"provinceCode\":450000,\"cityName\":\"南宁市\",\"cityCode\":450100,\"districtName\":\"青秀区\","
                + "\"districtCode\":450103,\"streetName\":\"新竹街道\",\"communityName\":\"新竹社区\",\"geo\":\"22.817,108.366\"}", "UTF-8"));
        // The ID card number is the only thing that varies the patient between tests.
        serverPost("addpatient.json", token + "&patient=" + URLEncoder.encode("{\"name\":\"刘婆婆\",\"idcard\":\"" + patientIdCard
                + "\",\"sex\":\"F\",\"relationship\":21}", "UTF-8"));
        if (coupons) {
            // One coupon comes from group 80001 and one from exchanging the code HOME2024; the
            // first test expects one of them usable for this order and one not.
            serverPost("receivecoupon.json", token + "&groupId=80001");
            serverPost("exchangecoupon.json", token + "&code=HOME2024");
        }
        UserPublishOrderActivity form = OrderingJobsTest.nursingForm(main);
        // Index 0 is the only patient this customer has.
        OrderingJobsTest.pickPatient(form, 0);
        OrderingJobsTest.pickTime(form);
        ((CompoundButton) form.findViewById(R.id.btn_agree)).setChecked(true);
        click(form, R.id.submit);
        OrderingJobsTest.answerEpidemiology(form);
        click(form, R.id.submit_epidemiology);
        // Lets the order submit finish before PayActivity is looked for.
        idle(1500);
        PayActivity pay = OrderingJobsTest.open(form, PayActivity.class);
        idle(1500);
        return pay;
    }

    static String oid(PayActivity pay) {
        // The OrderModel that PayActivity was started with carries the server's order id.
        return ((OrderModel) pay.getIntent().getSerializableExtra(PayActivity.KEY_ORDER_MODEL)).getOid();
    }

    /** Coupon titles listed by the UseCouponAct page of this class. */
    static String titles(UseCouponAct use, Class<? extends Fragment> page) {
        // Titles are joined with a '|' after each one, so one title gives "新人立减券|" and an empty
        // list gives "".
        StringBuilder b = new StringBuilder();
        for (Fragment f : use.getSupportFragmentManager().getFragments()) {
            // UseCouponAct holds both pages at once, so the class picks which list is read.
            if (!page.isInstance(f)) continue;
            ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.PullToRefreshListView)).getRefreshableView();
            // The adapter's count includes the header and footer views that PullToRefreshListView
            // adds, so these are taken off. Positions are shifted past the headers.
            for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
                // A null convertView makes the adapter build each row fresh, even for rows that
                // were never laid out on screen.
                View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
                b.append(((TextView) row.findViewById(R.id.tv_coupon_title)).getText()).append('|');
            }
        }
        return b.toString();
    }
}
