/*
 * Robolectric tests of the content screens reached from a logged-in main screen: health news and
 * favourites, the platform dynamics list, likes on the comment wall, the message inbox and the
 * knowledge list. Each test logs in, opens a screen with the shared helpers from CouponJobsTest
 * (open, row, rows, textOf) and picks up the next started activity with follow. Between steps it
 * runs the looper with idle or await so the app's replies reach the views. The static helpers at
 * the end serve these tests: allMessages pages the inbox to its end, newestTakenOrder predicts
 * from the server's messages table which order an inbox row opens, and commentRow and tap find and
 * touch one comment-wall row.
 */
package com.mivavio.app;

import static com.mivavio.app.CouponJobsTest.open;
import static com.mivavio.app.CouponJobsTest.row;
import static com.mivavio.app.CouponJobsTest.rows;
import static com.mivavio.app.CouponJobsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.CommentsModel;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.coupon.GetCouponCenterAct;
import com.mivavio.app.ui.healthNews.HealthNewsListActivity;
import com.mivavio.app.ui.healthNews.HealthNewsWebActivity;
import com.mivavio.app.ui.knowledge.KnowledgeActivity;
import com.mivavio.app.ui.knowledge.KnowledgeWebActivity;
import com.mivavio.app.ui.myMessage.MyMessageActivity;
import com.mivavio.app.ui.order.OrderDetailActivity;
import com.mivavio.app.ui.user.CollectActivity;
import com.mivavio.app.ui.user.DynamicListActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.ui.user.commentwall.CommentListAdapter;
import com.mivavio.app.ui.user.commentwall.CommentWallListAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentJobsTest extends AppTest {

    @Test
    public void readHealthNewsAndCollect() throws Exception {
        UsersMainActivity main = login(newCustomer(), "123456");
        HealthNewsListActivity list = open(main, R.id.tv_all_news, HealthNewsListActivity.class);
        // The list text is gathered from every row in the window, so two titles must appear and a
        // third must be absent.
        String shown = rows(list.getWindow().getDecorView()).toString();
        assertTrue(shown.contains("冬季老人如何预防感冒") && shown.contains("糖尿病患者的饮食建议"));
        assertFalse(shown.contains("广州社区护理服务上线"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.v_ad).getVisibility());
        HealthNewsWebActivity web = article(list, "冬季老人如何预防感冒");
        // The counter is read before and after each toggle, so the test holds whatever the
        // starting count is; from 3 it must go to 4 and then back to 3.
        int before = favourites(web);
        click(web, R.id.iv_collect);
        idle(1500);
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, favourites(web));
        click(web, R.id.iv_collect);
        idle(1500);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before, favourites(web));
    }

    @Test
    public void myFavourites() throws Exception {
        UsersMainActivity main = login(newCustomer(), "123456");
        HealthNewsWebActivity web = article(open(main, R.id.tv_all_news, HealthNewsListActivity.class), "糖尿病患者的饮食建议");
        click(web, R.id.iv_collect);
        idle(1500);
        ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt(3).performClick();
        // The fourth bottom-bar entry is the tab that holds rl_collect, and running the looper
        // lets that tab switch finish before open clicks it.
        idle(1000);
        CollectActivity collect = open(main, R.id.rl_collect, CollectActivity.class);
        row(collect, "糖尿病患者的饮食建议").findViewById(R.id.rl_news_btn).performClick();
        web = follow(collect, HealthNewsWebActivity.class);
        idle(1500);
        click(web, R.id.iv_collect);
        idle(2000);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // The collect list is not reopened: after the article is unfavourited, the list must
        // already have dropped its only row and show the empty text.
        assertTrue(rows(collect.getWindow().getDecorView()).isEmpty());
        assertEquals("暂无收藏", text(collect, R.id.tv_empty));
    }

    @Test
    public void platformNewsOpensCouponHall() throws Exception {
        DynamicListActivity dynamics = open(login("13800000001", "123456"), R.id.tv_all_dynamic, DynamicListActivity.class);
        assertTrue(rows(dynamics.getWindow().getDecorView()).toString().contains("李护士完成了一次上门打针服务"));
        // The row is clicked through performItemClick with its own position, because a plain
        // performClick on the row view does not reach the ListView's item-click listener.
        ListView lv = ((PullToRefreshListView) dynamics.findViewById(R.id.PullToRefreshListView)).getRefreshableView();
        View item = row(dynamics, "新用户注册即送优惠券");
        lv.performItemClick(item, lv.getPositionForView(item), 0);
        follow(dynamics, GetCouponCenterAct.class);
    }

    @Test
    public void likeOnCommentWall() throws Exception {
        CommentWallListAct wall = open(login(newCustomer(), "123456"), R.id.tv_all_comment, CommentWallListAct.class);
        View row = commentRow(wall);
        // The count is taken as text from the row before the tap, so the later checks compare
        // against the server's current value instead of a fixed number.
        int likes = Integer.parseInt(((TextView) row.findViewById(R.id.tv_likenumber)).getText().toString());
        tap(row.findViewById(R.id.iv_click));
        idle(1500);
        assertEquals(String.valueOf(likes + 1), ((TextView) commentRow(wall).findViewById(R.id.tv_likenumber)).getText().toString());
        // Rebuilding the wall from the same intent reloads the count from the server, so the +1
        // must persist, and a second tap on a liked row must leave it unchanged (5, then 6, then
        // still 6).
        wall = Robolectric.buildActivity(CommentWallListAct.class, wall.getIntent()).setup().get();
        idle(1500);
        row = commentRow(wall);
        assertEquals(String.valueOf(likes + 1), ((TextView) row.findViewById(R.id.tv_likenumber)).getText().toString());
        tap(row.findViewById(R.id.iv_click));
        idle(1500);
        assertEquals(String.valueOf(likes + 1), ((TextView) commentRow(wall).findViewById(R.id.tv_likenumber)).getText().toString());
    }

    @Test
    public void readMessages() throws Exception {
        UsersMainActivity main = login("13800000001", "123456");
        MyMessageActivity inbox = open(main, R.id.iv_collect, MyMessageActivity.class);
        allMessages(inbox); // other classes' orders add to her inbox: the welcome may lie pages down
        row(inbox, "订单已被接单").performClick();
        idle(1500);
        OrderDetailActivity detail = follow(inbox, OrderDetailActivity.class);
        idle(1500);
        // The opened order must be the one newestTakenOrder reads from the server, because other
        // test classes also add orders and messages for this account.
        assertTrue(text(detail, R.id.tv_order_no).contains(newestTakenOrder()));
        row(inbox, "欢迎使用").performClick();
        // The welcome row opens a dialog, not an activity, so its text is read from the latest
        // dialog's window.
        View dlg = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("注册即送新人立减券，快去领取吧。", ((TextView) dlg.findViewById(R.id.tv_item_sn)).getText().toString());
        inbox = open(main, R.id.iv_collect, MyMessageActivity.class);
        // Reopening the inbox reloads the rows; the message that was opened must now have its red
        // dot hidden.
        assertEquals(View.INVISIBLE, row(inbox, "订单已被接单").findViewById(R.id.iv_red_dot).getVisibility());
    }

    /** Pulling up loads page after page until every message shows; an order-finished message opens its order. */
    @Test
    public void inboxPagesAndOpensFinishedOrders() throws Exception {
        // A fresh account makes these 55 rows the whole inbox, so the count and the position of
        // the last row are known.
        UsersMainActivity main = login(newCustomer(), "123456");
        // The current time keeps ids unique across runs, and ctime falls as i rises, so row 0 is
        // newest and "服务已完成 54" (ctime now-54) is last, reachable only once every page has loaded.
        long now = System.currentTimeMillis();
        for (int i = 0; i < 55; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "m" + now + i);
            m.addProperty("uid", HttpApi.getCurrentUserId());
            m.addProperty("title", "服务已完成 " + i);
            m.addProperty("content", "请对本次服务进行评价");
            m.addProperty("businessKind", "180");
            m.addProperty("businessId", "o" + now + i);
            m.addProperty("ctime", String.valueOf(now - i));
            m.addProperty("readTime", "1");
            server.table("messages").add(m);
        }
        MyMessageActivity inbox = open(main, R.id.iv_collect, MyMessageActivity.class);
        assertEquals(55, allMessages(inbox));
        row(inbox, "服务已完成 54").performClick();
        // The order screen must receive the message's businessId as pushOrderId, here "o" + now +
        // 54.
        assertEquals("o" + now + 54, follow(inbox, OrderDetailActivity.class).getIntent().getStringExtra("pushOrderId"));
    }

    @Test
    public void deleteAndClearMessages() throws Exception {
        UsersMainActivity main = login(newCustomer(), "123456");
        // Each of the two coupon actions posted straight to the server is expected to leave one
        // inbox message, which gives the two rows counted below.
        serverPost("exchangecoupon.json", "code=HOME2024&token=" + HttpApi.getToken());
        serverPost("receivecoupon.json", "groupId=80001&token=" + HttpApi.getToken());
        MyMessageActivity inbox = open(main, R.id.iv_collect, MyMessageActivity.class);
        assertEquals(2, rows(inbox.getWindow().getDecorView()).size());
        row(inbox, "新人立减券").performClick();
        follow(inbox, CouponCenterAct.class);
        row(inbox, "家政兑换券").performLongClick();
        // A long click opens a dialog whose ll_delete entry removes only that message.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        idle(1500);
        assertEquals(1, rows(inbox.getWindow().getDecorView()).size());
        click(inbox, R.id.tv_clean);
        // Clearing asks for confirmation first, and only tv_ok empties the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle(1500);
        assertTrue(rows(inbox.getWindow().getDecorView()).isEmpty());
        inbox = open(main, R.id.iv_collect, MyMessageActivity.class);
        // A reopened inbox loads from the server, so the empty text proves the clear was stored
        // and not just removed from the view.
        assertEquals(inbox.getString(R.string.no_order), text(inbox, R.id.empty));
    }

    /** Nothing in the app starts the knowledge list (see README); opened as its own screen. */
    @Test
    public void knowledgeBase() throws Exception {
        login("13800000001", "123456");
        KnowledgeActivity knowledge = Robolectric.buildActivity(KnowledgeActivity.class, new Intent()).setup().get();
        idle(1500);
        RecyclerView rv = (RecyclerView) knowledge.findViewById(R.id.recyclerView);
        // The adapter count covers every item, while the loop below only searches children that
        // are laid out.
        assertEquals(2, rv.getAdapter().getItemCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (textOf(rv.getChildAt(i)).contains("压疮的预防")) rv.getChildAt(i).performClick();
        }
        KnowledgeWebActivity web = follow(knowledge, KnowledgeWebActivity.class);
        // The web screen takes its title from the article that was clicked.
        assertEquals("压疮的预防", web.getTitle().toString());
    }

    // ---------- helpers ----------

    /** Pulls the inbox up (its pull-up listener, as the list calls it) until it has no more to load or a pull brings nothing new; answers how many messages it shows. */
    @SuppressWarnings("unchecked")
    static int allMessages(MyMessageActivity inbox) throws Exception {
        PullToRefreshListView ptr = (PullToRefreshListView) inbox.findViewById(R.id.PullToRefreshListView);
        // The listener is held in a private field of PullToRefreshBase, so reflection lets the
        // test call the pull-up handler directly without a drag gesture.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        // Resetting toasts stops a "no more data" toast from an earlier step ending the loop
        // before the first pull.
        ShadowToast.reset();
        // shown starts at -1 so the first pass always runs; the loop goes on while the last pull
        // grew the list and no "no more data" toast has appeared. With counts 20, 40 and 55 it
        // pulls three times and stops when the fourth pull adds nothing.
        for (int shown = -1; shown < ptr.getRefreshableView().getCount() && !"没有更多数据可以加载".equals(ShadowToast.getTextOfLatestToast()); ) {
            int before = shown = ptr.getRefreshableView().getCount();
            ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(ptr)).onPullUpToRefresh(ptr);
            // Each pull waits for either a larger list or the end toast, whichever arrives first.
            await(() -> ptr.getRefreshableView().getCount() > before || "没有更多数据可以加载".equals(ShadowToast.getTextOfLatestToast()), 20000);
        }
        // The answer counts rows the way the tests do, through rows, not through the ListView's
        // item count.
        return rows(inbox.getWindow().getDecorView()).size();
    }

    /**
     * The order of the "订单已被接单" row in 13800000001's inbox (nurses of other classes take her orders too):
     * the inbox lists her messages newest first, one per order.
     */
    static String newestTakenOrder() {
        List<JsonObject> mine = new ArrayList<>();
        // Only messages whose uid is "10001" are kept; the rest belong to other accounts in the
        // shared table.
        for (JsonElement e : server.table("messages")) {
            if ("10001".equals(e.getAsJsonObject().get("uid").getAsString())) mine.add(e.getAsJsonObject());
        }
        // Newest first, matching the order the inbox is expected to show.
        mine.sort(Comparator.comparingLong((JsonObject m) -> m.get("ctime").getAsLong()).reversed());
        Set<String> orders = new HashSet<>();
        for (JsonObject m : mine) {
            String oid = m.get("businessId").getAsString();
            // The set keeps only the newest message of each order, so an order counts only if that
            // newest message is the taken title; an order whose taken message was later followed
            // by another message is skipped.
            if (orders.add(oid) && "订单已被接单".equals(m.get("title").getAsString())) return oid;
        }
        throw new AssertionError("no taken order in the inbox");
    }

    static HealthNewsWebActivity article(HealthNewsListActivity list, String title) throws Exception {
        // Clearing earlier started activities makes follow return the web screen this click
        // starts, not one left over from a previous step.
        shadowOf(list).clearNextStartedActivities();
        row(list, title).findViewById(R.id.rl_news_btn).performClick();
        HealthNewsWebActivity web = follow(list, HealthNewsWebActivity.class);
        idle(1500);
        return web;
    }

    static int favourites(Activity web) {
        TextView n = (TextView) web.findViewById(R.id.tv_collect_num);
        // A hidden counter means no favourites and counts as 0.
        return n.getVisibility() == View.VISIBLE ? Integer.parseInt(n.getText().toString()) : 0;
    }

    /** The wall's row of the seeded review, scrolled into view. */
    static View commentRow(CommentWallListAct wall) {
        RecyclerView rv = (RecyclerView) wall.findViewById(R.id.rv_comment);
        // The search runs over the adapter's data rather than the children, because the seeded
        // review may sit off screen.
        List<CommentsModel> data = ((CommentListAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getContent().startsWith("李护士非常专业")) {
                rv.scrollToPosition(i);
                // The short idle lets the RecyclerView lay out after scrolling; without it
                // findViewHolderForAdapterPosition may return no holder.
                idle(100);
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no seeded review");
    }

    /** A finger tap on the middle of the view, sent through its window as touch events. */
    static void tap(View v) {
        Rect r = new Rect();
        // Global coordinates fit events sent to the root view, which routes them down to the view
        // as a real touch would.
        v.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        // Down and up fall 50 ms apart at the same point, and idle(0) then runs the click that the
        // view posts on ACTION_UP.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle(0);
    }
}
