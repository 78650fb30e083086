/*
 * Robolectric tests that drive the coupon screens through their views. Each test logs in, reaches
 * the coupon center from the Mine tab via couponCenter, then clicks, types and waits as a user
 * would. open clears the recorded activity starts before its click, so follow only sees the
 * activity that click launched. Row texts come from rows, which draws every adapter row
 * off-screen, or from row, which scrolls the live list and returns an attached child; both flatten
 * views with textOf. Tab captions such as "(n)" are checked against list sizes, so counts and
 * lists must agree after each step.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.coupon.ExchangeCouponAct;
import com.mivavio.app.ui.coupon.ExpiredCouponFragment;
import com.mivavio.app.ui.coupon.GetCouponCenterAct;
import com.mivavio.app.ui.coupon.NotUseCouponFragment;
import com.mivavio.app.ui.coupon.UsedCouponFragment;
import com.mivavio.app.ui.user.UsersMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CouponJobsTest extends AppTest {

    @Test
    public void browseMyCoupons() throws Exception {
        // A seeded account, unlike newCustomer(), which starts with no coupons; its used and
        // expired lists must hold the two named coupons.
        CouponCenterAct center = couponCenter(login("13800000001", "123456"));
        // Kept in step with the tab positions 0 to 2, so after selecting tab i the list is read
        // from the fragment of pages[i].
        Class<?>[] pages = {NotUseCouponFragment.class, UsedCouponFragment.class, ExpiredCouponFragment.class};
        List<List<String>> lists = new ArrayList<>();
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) center.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            // Gives the selected page time to load its list before its rows are read.
            idle(1000);
            lists.add(rows(page(center, pages[tab])));
            // The tab caption holds the row count in brackets, e.g. three unused rows must show
            // "(3)".
            assertEquals("(" + lists.get(tab).size() + ")", tabCount(center, tab));
        }
        assertTrue(lists.get(1).toString().contains("春节护理券"));
        assertTrue(lists.get(2).toString().contains("国庆体验券"));
    }

    @Test
    public void claimInCouponHall() throws Exception {
        CouponCenterAct center = couponCenter(login(newCustomer(), "123456"));
        // A fresh customer starts at "(0)", so the later "(1)" shows that the claim alone added
        // one coupon.
        assertEquals("(0)", tabCount(center, 0));
        GetCouponCenterAct hall = open(center, R.id.tv_center, GetCouponCenterAct.class);
        View row = row(hall, "新人立减券");
        assertEquals("期限:30天", ((TextView) row.findViewById(R.id.tv_coupon_time)).getText().toString()); // effectiveMode 1: days from claiming
        assertFalse(((TextView) row(hall, "家政兑换券").findViewById(R.id.tv_coupon_time)).getText().toString().contains("1970")); // fixed dates
        // Looked up again instead of reusing the first result: row returns a currently attached
        // child, and the lookup in between may have scrolled the list.
        row = row(hall, "新人立减券");
        row.findViewById(R.id.iv_get_coupon).performClick();
        idle(1500);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Fetched again after the claim, so the visibility checks read the row as it is now drawn.
        row = row(hall, "新人立减券");
        assertEquals(View.GONE, row.findViewById(R.id.iv_get_coupon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_right_status).getVisibility());
        assertEquals("(1)", tabCount(center, 0));
        List<String> unused = rows(page(center, NotUseCouponFragment.class));
        assertEquals(1, unused.size());
        assertTrue(unused.get(0).contains("新人立减券"));
    }

    @Test
    public void redeemCode() throws Exception {
        CouponCenterAct center = couponCenter(login(newCustomer(), "123456"));
        ExchangeCouponAct exchange = open(center, R.id.tv_exchange_coupon, ExchangeCouponAct.class);
        // The surrounding spaces are deliberate: the test expects them not to stop the redemption.
        redeem(exchange, " HOME2024 ");
        // A successful redemption is reported in a dialog, read through its decor view.
        View dlg = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("恭喜您获得面额¥20.0优惠券", ((TextView) dlg.findViewById(R.id.tv_item_sn)).getText().toString());
        dlg.findViewById(R.id.tv_ok).performClick();
        // Confirming the dialog must close the exchange screen.
        assertTrue(exchange.isFinishing());
        assertEquals("(1)", tabCount(center, 0));
        assertTrue(rows(page(center, NotUseCouponFragment.class)).get(0).contains("家政兑换券"));
    }

    @Test
    public void refusedCodes() throws Exception {
        CouponCenterAct center = couponCenter(login(newCustomer(), "123456"));
        ExchangeCouponAct exchange = open(center, R.id.tv_exchange_coupon, ExchangeCouponAct.class);
        // Input of only spaces counts as empty.
        redeem(exchange, "  ");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        redeem(exchange, "NOSUCHCODE");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        // The first real redemption succeeds; its dialog is dismissed without confirming, so the
        // exchange screen stays open for the repeat.
        redeem(exchange, "HOME2024");
        ShadowDialog.getLatestDialog().dismiss();
        redeem(exchange, "HOME2024");
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        // Only the one successful redemption adds a coupon; the refused attempts add none.
        assertEquals("(1)", tabCount(center, 0));
    }

    // ---------- helpers ----------

    /** Mine tab -> 优惠券. */
    static CouponCenterAct couponCenter(UsersMainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt(3).performClick();
        // Lets the Mine tab (bottom bar child index 3) appear before its coupon entry is clicked.
        idle(1000);
        return open(main, R.id.discount_coupon, CouponCenterAct.class);
    }

    /**
     * Clicks view id in from, and returns the activity of type next that this click started, after
     * giving it time to load.
     */
    static <T extends Activity> T open(Activity from, int id, Class<T> next) throws Exception {
        // Without this, follow could pick up an activity start left over from an earlier step.
        shadowOf(from).clearNextStartedActivities();
        click(from, id);
        T a = follow(from, next);
        idle(1500);
        return a;
    }

    /**
     * Types code into the exchange screen and submits it; the caller reads the resulting toast or
     * dialog after the wait.
     */
    static void redeem(ExchangeCouponAct exchange, String code) {
        ((EditText) exchange.findViewById(R.id.et_code)).setText(code);
        click(exchange, R.id.tv_exchange_coupon);
        idle(1500);
    }

    /**
     * Reads the count caption, e.g. "(2)", from the tab's custom view.
     */
    static String tabCount(CouponCenterAct center, int tab) {
        View v = ((TabLayout) center.findViewById(R.id.tabLayout)).getTabAt(tab).getCustomView();
        return ((TextView) v.findViewById(R.id.tv_comment_count)).getText().toString();
    }

    static View page(CouponCenterAct center, Class<?> type) {
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            // Null entries fail isInstance, and the first added fragment of the type wins; if none
            // matches, the error names the page instead of leading to a NullPointerException.
            if (type.isInstance(f) && f.isAdded()) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The texts of a pull-to-refresh list's rows, as its adapter draws them. */
    static List<String> rows(View root) {
        ListView lv = ((PullToRefreshListView) root.findViewById(R.id.PullToRefreshListView)).getRefreshableView();
        // When the list has header or footer views, its adapter is a HeaderViewListAdapter;
        // unwrapping it keeps those views out of the texts.
        ListAdapter a = lv.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() : lv.getAdapter();
        List<String> out = new ArrayList<>();
        // Each row is drawn fresh with a null convertView, so rows that are off-screen are
        // included too.
        for (int i = 0; i < a.getCount(); i++) out.add(textOf(a.getView(i, null, lv)));
        return out;
    }

    /** The shown row of the activity's list that holds this text, scrolling down to it. */
    static View row(Activity a, String text) {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.PullToRefreshListView)).getRefreshableView();
        // Checks the attached children, then selects the next position and runs pending work so
        // the list lays out further down, for up to getCount positions; e.g. a 10-row list showing
        // 4 rows reaches row 8 after a few selections.
        for (int p = 0; p < lv.getCount(); lv.setSelection(++p), idle(0)) {
            for (int i = 0; i < lv.getChildCount(); i++) {
                // Returns the live child view, so a click on it reaches the real list.
                if (textOf(lv.getChildAt(i)).contains(text)) return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first: a TextView gives its text, a ViewGroup gives each child's text followed by a
     * space, and any other view gives ""; e.g. a TextView "A" beside a layout holding "B" gives "A
     * B  ".
     */
    static String textOf(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(textOf(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return b.toString();
    }
}
