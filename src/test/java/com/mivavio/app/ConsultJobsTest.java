/*
 * Drives the consultation jobs through the app's own screens against the server that AppTest
 * starts. customer() signs the seed customer in, consultForm walks from the home grid through the
 * intro, department and counsellor screens to the order form, and fillAndSubmit completes that
 * form. paidConsult marks the order paid directly on the server, so openRoom can open its chat
 * from the orders tab. Results from screens that would return data, such as the patient picker and
 * the gallery, are handed back by hand with receiveResult. call and get post form requests
 * carrying a token, which lets a test act as the doctor or read server state. all, textOf and
 * findByText search view trees depth-first.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.ui.ConsultDepartmentAct;
import com.mivavio.app.ui.ConsultInstrcAct;
import com.mivavio.app.ui.ServersListAct;
import com.mivavio.app.ui.chat.ChatActivity;
import com.mivavio.app.ui.chat.widget.SetPermissionDialog;
import com.mivavio.app.ui.order.PayActivity;
import com.mivavio.app.ui.order.consult.AddConsultOrderAct;
import com.mivavio.app.ui.order.estimate.BigImageActivity;
import com.mivavio.app.ui.user.PatientManagerActivity;
import com.mivavio.app.ui.user.UsersMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class ConsultJobsTest extends AppTest {

    // Home -> consult -> doctor -> his hospital, a department -> 王医生 -> form with a photo -> payment of his fee
    @Test
    public void requestConsultation() throws Exception {
        // Takes the doctor path with a named hospital; the fee label is read before the form is
        // filled.
        AddConsultOrderAct add = consultForm(customer(), R.id.ll_doctor, "南宁市第一人民医院", "王医生");
        assertEquals("费用：¥30", text(add, R.id.tv_money));
        fillAndSubmit(add, "咳嗽一周，夜间加重", "需要做什么检查？", photo("cough"));
        // follow fails unless PayActivity was started; the order comes from that screen's intent
        // extra.
        OrderModel order = (OrderModel) follow(add, PayActivity.class).getIntent().getSerializableExtra(PayActivity.KEY_ORDER_MODEL);
        // This is the same otype that paidConsult later reports to the server when it marks an
        // order paid.
        assertEquals(60, order.getOtype());
        assertEquals(30, order.getActualCost(), 0.001);
        assertEquals("30,", order.getConsultInfo().getSubjectId());
        assertTrue(add.isFinishing());
        // Asked with the signed-in customer's token; the unpaid list must hold the new order id
        // and the photo's file name, which photo() derives from its argument.
        String waiting = call("list-order.json", HttpApi.getToken(), "state", "nonpay");
        assertTrue(waiting.contains(order.getOid()) && waiting.contains("cough.jpg"));
    }

    // A free counsellor needs no payment: the order goes straight back to the main screen.
    @Test
    public void freeConsultSkipsPayment() throws Exception {
        // A null institution skips the hospital picker and keeps the department screen's default.
        AddConsultOrderAct add = consultForm(customer(), R.id.ll_nurse, null, "赵护士");
        assertEquals("费用：免费", text(add, R.id.tv_money));
        fillAndSubmit(add, "术后伤口有些发红", "需要去医院换药吗？", null);
        assertEquals("咨询订单已提交", ShadowToast.getTextOfLatestToast());
        // follow asserts that the form started UsersMainActivity, not PayActivity.
        follow(add, UsersMainActivity.class);
        assertTrue(call("list-order.json", HttpApi.getToken(), "state", "working").contains("术后伤口有些发红"));
    }

    // The form asks in turn for a patient, a topic, then descriptions of at least 5 characters.
    @Test
    public void consultFormRefusesIncompleteInput() throws Exception {
        AddConsultOrderAct add = consultForm(customer(), R.id.ll_doctor, null, "王医生");
        // Each submit below has one more field filled, so the toasts reveal the order in which the
        // form checks its fields.
        click(add, R.id.btn_submit);
        assertEquals("请选择服务对象", ShadowToast.getTextOfLatestToast());
        pickPatient(add);
        click(add, R.id.btn_submit);
        assertEquals("请选择咨询主题", ShadowToast.getTextOfLatestToast());
        pickTopic(add);
        ((EditText) add.findViewById(R.id.et_describe)).setText("头疼");
        ((EditText) add.findViewById(R.id.et_question)).setText("怎么办呢？");
        click(add, R.id.btn_submit);
        // A two-character description fails while the five-character question passes, so the
        // description is checked first.
        assertEquals("病情描述最少输入5个字", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_describe)).setText("头疼两天了");
        ((EditText) add.findViewById(R.id.et_question)).setText("怎么办");
        // The description now has exactly five characters and passes, and the three-character
        // question is refused, so five is the allowed minimum.
        click(add, R.id.btn_submit);
        assertEquals("问题描述最少输入5个字", ShadowToast.getTextOfLatestToast());
        // pickPatient already consumed the picker's start, so any screen still queued here would
        // have come from a submit.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    // The paid order's room: history, a text, the doctor's answer over the socket, finishing the consult
    @Test
    public void chatInConsultRoom() throws Exception {
        UsersMainActivity main = customer();
        // Returns the room id of a new consult that is already marked paid on the server.
        String roomId = paidConsult(main, "头晕乏力三天了");
        ChatActivity chat = openRoom(main, 2);
        assertTrue(chatText(chat).contains("头晕乏力三天了"));
        assertTrue(text(chat, R.id.tv_title).equals("王医生") && text(chat, R.id.tv_finish_time).endsWith("小时后结束咨询"));
        send(chat, "需要空腹吗");
        // The doctor account logs in over HTTP; its token lets the test read and write the room as
        // the doctor.
        String doctor = tokenOf("13800000004");
        // The server history must hold the customer's message before the doctor replies.
        await(() -> get("list-chat.json", doctor, "roomId", roomId, "timestamp", "-2").contains("需要空腹吗"), 20000);
        // Posted as the doctor; the open room has to show it without being reopened.
        call("sendmsg.json", doctor, "roomId", roomId, "type", "10", "content", "是的，请空腹");
        await(() -> chatText(chat).contains("是的，请空腹"), 20000);
        assertTrue(chatText(chat).contains("需要空腹吗") && chatText(chat).contains("是的，请空腹"));
        // Finishing asks for confirmation, and the next line presses the dialog's positive button.
        click(chat, R.id.btn_finish_consult);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(chat::isFinishing, 20000);
        assertTrue(chat.isFinishing());
        // The ended consult now sits on the completed tab.
        ChatActivity done = openRoom(main, 4);
        await(() -> chatText(done).contains("是的，请空腹"), 20000); // the history follows the room's own first lines
        assertTrue(chatText(done).contains("是的，请空腹"));
        // The ended room hides its bottom input area.
        assertFalse(done.findViewById(R.id.bottom).isShown());
    }

    // A photo from the gallery and a held voice message are uploaded; tapping the photo opens it large.
    @Test
    public void chatSendsPhotoAndVoice() throws Exception {
        UsersMainActivity main = customer();
        // Granted before the room opens, so recording and the camera option are allowed.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String roomId = paidConsult(main, "皮疹发痒一周");
        ChatActivity chat = openRoom(main, 2);
        click(chat, R.id.ivAdd);
        click(chat, R.id.rlPhoto);
        // The room opens the gallery screen, and the gallery has started a further screen whose
        // result is faked with the photo file.
        PictureSelectorActivity gallery = follow(chat, PictureSelectorActivity.class);
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("rash"))));
        // Hands the gallery's result to the room, as the system would once the gallery finished.
        shadowOf(chat).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        click(chat, R.id.ivAudio);
        View record = chat.findViewById(R.id.btnAudio);
        // Holds the record button for 3 s of looper time before the release; the room is then
        // expected to label the message 3''.
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        String doctor = tokenOf("13800000004");
        // Waits until the server holds a type 30 entry, then checks that types 20 and 30 are both
        // in the history.
        await(() -> get("list-chat.json", doctor, "roomId", roomId, "timestamp", "-2").contains("\"type\":30"), 20000);
        String history = call("list-chat.json", doctor, "roomId", roomId, "timestamp", "-2");
        assertTrue(history.contains("\"type\":20") && history.contains("\"type\":30"));
        await(() -> chatText(chat).contains("3''"), 20000);
        assertTrue(chatText(chat).contains("3''"));
        View pic = null;
        // Keeps the last shown photo view found in tree order.
        for (View v : all(chat.findViewById(R.id.rv_chat_list))) {
            if (v.getId() == R.id.bivPic && v.isShown()) pic = v;
        }
        pic.performClick();
        // The photo tap must open BigImageActivity with an image path ending in .jpg.
        assertTrue(follow(chat, BigImageActivity.class).getIntent().getStringExtra("image").endsWith(".jpg"));
    }

    // Refusing the microphone and camera leaves voice off and offers the app's settings.
    @Test
    public void chatOffersSettingsWhenPermissionsRefused() throws Exception {
        UsersMainActivity main = customer();
        paidConsult(main, "腰痛两个星期了");
        ChatActivity chat = openRoom(main, 2);
        // The room asks for permissions through an RxPermissions fragment, and the test answers
        // that fragment's callback itself with both permissions denied.
        RxPermissions.RequestFragment ask = (RxPermissions.RequestFragment) chat.getFragmentManager().findFragmentByTag("RxPermissions");
        ask.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        SetPermissionDialog dialog = (SetPermissionDialog) ShadowDialog.getLatestDialog();
        // The positive button of the dialog opened by the refusal must start the app details
        // settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(chat).getNextStartedActivity().getAction());
    }

    // Without a socket the room asks the server for new messages every 15 s.
    @Test
    public void chatPollsWithoutSocket() throws Exception {
        UsersMainActivity main = customer();
        String roomId = paidConsult(main, "血压偏高怎么调理");
        // Set after the order is paid but before the room opens, and cleared in finally so later
        // tests are unaffected.
        System.setProperty("mivavio.nosocket", "true");
        try {
            ChatActivity chat = openRoom(main, 2);
            call("sendmsg.json", tokenOf("13800000004"), "roomId", roomId, "type", "10", "content", "少盐饮食");
            // Two seconds after the doctor's message it is still absent, which shows the message
            // was not pushed.
            idle(2000);
            assertFalse(chatText(chat).contains("少盐饮食"));
            // The 30 s limit outlasts two 15 s polling rounds.
            await(() -> chatText(chat).contains("少盐饮食"), 30000);
            assertTrue(chatText(chat).contains("少盐饮食"));
        } finally {
            System.clearProperty("mivavio.nosocket");
        }
    }

    // Once the doctor has ended the consult, the server refuses a new message and the user is told.
    @Test
    public void endedConsultRefusesMessages() throws Exception {
        UsersMainActivity main = customer();
        String roomId = paidConsult(main, "失眠多梦一个月");
        ChatActivity chat = openRoom(main, 2);
        // Ended on the server as the doctor while the room stays open on screen.
        call("finishconsult.json", tokenOf("13800000004"), "roomId", roomId);
        send(chat, "还在吗");
        await(() -> "咨询已结束".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("咨询已结束", ShadowToast.getTextOfLatestToast());
    }

    // ---------- helpers ----------

    /** The seed customer, signed in, having allowed location and storage. */
    static UsersMainActivity customer() throws Exception {
        // Granted before login, so the permissions are in place once the main screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return login("13800000001", "123456");
    }

    /** Home nav 健康咨询 -> doctor or nurse -> an institution (null: nationwide) -> the first department -> the counsellor -> the form. */
    static AddConsultOrderAct consultForm(UsersMainActivity main, int kind, String institution, String servicer) throws Exception {
        ViewGroup nav = (ViewGroup) main.findViewById(R.id.main_nav_area);
        // The home grid is filled after loading, so the test waits for the first nav child to have
        // cells.
        await(() -> nav.getChildCount() > 0 && ((ViewGroup) nav.getChildAt(0)).getChildCount() > 0, 20000);
        GridView grid = (GridView) nav.getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The position is passed as both the position and the id.
            if (textOf(grid.getChildAt(i)).contains("健康咨询")) grid.performItemClick(grid.getChildAt(i), i, i);
        }
        ConsultInstrcAct instr = follow(main, ConsultInstrcAct.class);
        click(instr, kind);
        ConsultDepartmentAct dep = follow(instr, ConsultDepartmentAct.class);
        if (institution != null) {
            click(dep, R.id.rl_institude_location);
            // Waits until the picker dialog exists and has its list.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null, 20000);
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            ListView options = picker.getListView();
            for (int i = 0; i < options.getCount(); i++) {
                // A null view is enough for performItemClick to select by position; the options
                // are compared as strings.
                if (institution.equals(String.valueOf(options.getItemAtPosition(i)))) options.performItemClick(null, i, i);
            }
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            // After confirming, the department screen must show the chosen institution.
            assertEquals(institution, text(dep, R.id.tv_location));
        }
        // Opens the first department.
        click(dep, R.id.ll_first);
        ServersListAct list = follow(dep, ServersListAct.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        await(() -> textOf(rv).contains(servicer), 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Uses a real touch sequence rather than performClick, delivered through the window so
            // the list's own touch handling sees it.
            if (textOf(rv.getChildAt(i)).contains(servicer)) tap(rv.getChildAt(i));
        }
        return follow(list, AddConsultOrderAct.class);
    }

    static void pickPatient(AddConsultOrderAct add) throws Exception {
        click(add, R.id.container_patient);
        PatientManagerActivity pm = follow(add, PatientManagerActivity.class);
        ListView lv = (ListView) pm.findViewById(R.id.listview);
        // Rows arrive after loading; the first one is chosen.
        await(() -> lv.getChildCount() > 0, 20000);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // Returns the picker's result to the form, with the picker's intent identifying the
        // request it answers.
        shadowOf(add).receiveResult(pm.getIntent(), shadowOf(pm).getResultCode(), shadowOf(pm).getResultIntent());
    }

    static void pickTopic(AddConsultOrderAct add) {
        click(add, R.id.rl_theme);
        // Searches the latest dialog's views by label to pick the topic and then confirm.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findByText(dialog, "康复咨询").performClick();
        findByText(dialog, "确定").performClick();
    }

    /** Fills the form (the first patient, topic 康复咨询, an optional photo) and submits it. */
    static void fillAndSubmit(AddConsultOrderAct add, String illness, String question, File photo) throws Exception {
        pickPatient(add);
        pickTopic(add);
        if (photo != null) {
            ((RecyclerView) add.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
            // The photo grid's first cell started the picker; its result is answered with the
            // file's URI.
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        ((EditText) add.findViewById(R.id.et_describe)).setText(illness);
        ((EditText) add.findViewById(R.id.et_question)).setText(question);
        click(add, R.id.btn_submit);
        await(add::isFinishing, 20000);
        // On failure the message is the latest toast, so a refused form shows why it was refused.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), add.isFinishing());
    }

    /** A consult with 王医生, paid (as the payment provider would confirm it); answers its room id. */
    static String paidConsult(UsersMainActivity main, String illness) throws Exception {
        AddConsultOrderAct add = consultForm(main, R.id.ll_doctor, null, "王医生");
        fillAndSubmit(add, illness, "请问应该怎么处理？", null);
        OrderModel order = (OrderModel) follow(add, PayActivity.class).getIntent().getSerializableExtra(PayActivity.KEY_ORDER_MODEL);
        // Uses the customer's token and the order's own id; the room id returned below comes from
        // the same order model.
        call("orderpaid.json", HttpApi.getToken(), "oid", order.getOid(), "otype", "60");
        return order.getConsultInfo().getRoomId();
    }

    /** Orders tab -> the given tab (2 待服务, 4 已完成) -> the newest consult row's room button. */
    static ChatActivity openRoom(UsersMainActivity main, int tab) throws Exception {
        ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt(1).performClick();
        // Taps the second bottom-bar tab; idling lets the page switch run before the inner tab is
        // picked.
        idle(0);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Gives a second of looper time for the tab's page slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.viewPager).computeScroll(); // a frame after the page slide has ended
        // The orders list loads after the tab switch, so the test waits for a visible room button.
        await(() -> roomButton(main) != null, 20000);
        roomButton(main).performClick();
        ChatActivity chat = follow(main, ChatActivity.class);
        // Waits for the messages and the finish-time label, then idles 500 ms more for posted
        // work.
        await(() -> chatText(chat).length() > 0 && text(chat, R.id.tv_finish_time).length() > 0, 20000);
        idle(500);
        return chat;
    }

    /** The topmost room button on the orders page in view. */
    static View roomButton(UsersMainActivity main) {
        for (View v : all(main.findViewById(R.id.viewPager))) {
            // The global visible rect check drops buttons on ViewPager pages laid out beside the
            // one in view; the first match in tree order is returned.
            if (v.getId() == R.id.inRoom_btn && v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        }
        return null;
    }

    static void send(ChatActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(message);
        click(chat, R.id.btn_send);
    }

    static String chatText(ChatActivity chat) {
        return textOf(chat.findViewById(R.id.rv_chat_list));
    }

    static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes a 40×30 JPEG at quality 90; the file name carries the given name, e.g.
            // photo("cough") writes cough.jpg in the cache directory.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Logs another party in over HTTP and answers its token. */
    static String tokenOf(String phone) {
        // Login needs no token, so an empty one is sent; the token is read from data.token of the
        // reply.
        return new JsonParser().parse(call("login.json", "", "mb", phone, "pwd", "123456")).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A request to the stand-in on behalf of the token's owner; it must succeed. */
    static String call(String path, String token, String... kv) {
        String answer = get(path, token, kv);
        // The reply serves as the assertion message, so a refused request shows the server's
        // answer.
        assertTrue(answer, answer.contains("\"code\":0"));
        return answer;
    }

    static String get(String path, String token, String... kv) {
        try {
            // The token goes first and kv is read as key/value pairs, so an odd count throws at
            // kv[i + 1]; only the values are URL-encoded.
            StringBuilder form = new StringBuilder("token=" + URLEncoder.encode(token, "UTF-8"));
            for (int i = 0; i < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
            // Writing a body makes HttpURLConnection send a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter makes the whole reply a single token.
                return in.useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            // Wrapped as unchecked so get can run inside await's lambdas.
            throw new RuntimeException(e);
        }
    }

    static List<View> all(View v) {
        List<View> l = new ArrayList<>();
        // A view comes before its descendants, so callers meet matches in depth-first tree order.
        l.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return l;
    }

    static String textOf(View v) {
        StringBuilder b = new StringBuilder();
        for (View x : all(v)) {
            // Only shown TextViews count, each followed by a space.
            if (x instanceof TextView && x.isShown()) b.append(((TextView) x).getText()).append(' ');
        }
        return b.toString();
    }

    static View findByText(View root, String text) {
        for (View x : all(root)) {
            // contentEquals compares by characters, so styled text matches too; the method returns
            // null when nothing matches.
            if (x instanceof TextView && text.contentEquals(((TextView) x).getText())) return x;
        }
        return null;
    }

    /** A finger tap on the middle of the view, sent through its window as touch events. */
    static void tap(View v) {
        Rect r = new Rect();
        // Takes the centre of the part that is on screen, in window coordinates.
        v.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        // Sends down and up at the same point, 50 ms apart, to the root view.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle(0);
    }
}
