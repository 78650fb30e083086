/*
 * Robolectric tests that drive a customer's "mine" tab from end to end: profile and signature
 * edits, avatar pick and crop, addresses, settings, the password change, feedback and invite
 * sharing. Each test logs in through mine, acts with click, tap and type, moves to each started
 * screen with follow, and waits with idle so that posted work and server replies land before it
 * asserts. Results are checked on screen, in the latest toast and in the server's JSON tables,
 * which some tests also edit in place to set up data. The helpers at the end chain together:
 * settings and logOut feed loginAgain, and pick hands the area picker's result back to the address
 * form by hand.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.ui.AboutActivity;
import com.mivavio.app.ui.ChangePasswordActivity;
import com.mivavio.app.ui.FeedBackActivity;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.address.CommonAddressAct;
import com.mivavio.app.ui.address.SettingAddressAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.city.AreaSelectCityAct;
import com.mivavio.app.ui.setting.SettingActivity;
import com.mivavio.app.ui.share.InvitedFriendsActivity;
import com.mivavio.app.ui.share.QRCodeActivity;
import com.mivavio.app.ui.share.ShareActivity;
import com.mivavio.app.ui.user.EditUserInfoActivity;
import com.mivavio.app.ui.user.SignatureActivity;
import com.mivavio.app.ui.user.UsersMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

public class AccountSettingsJobsTest extends AppTest {

    /**
     * Shared customer account for tests that only read or add data. Tests that change the profile,
     * addresses or password use a fresh account from newCustomer instead.
     */
    private static final String CUSTOMER = "13800000001";

    // ---------- profile ----------

    @Test
    public void profileAndSignatureShownAgainAfterReopening() throws Exception {
        String phone = newCustomer(); // registered without a sex: the stand-in answers ""
        UsersMainActivity main = mine(phone);
        click(main, R.id.update_info_btn);
        EditUserInfoActivity edit = follow(main, EditUserInfoActivity.class);
        assertEquals("女", ((Spinner) edit.findViewById(R.id.sex_spinner)).getSelectedItem()); // the code picks 女 for any sex but M
        type(edit, R.id.edit_nickname, "王小明");
        type(edit, R.id.edit_icd, "11010519491231002X");
        ((Spinner) edit.findViewById(R.id.sex_spinner)).setSelection(1);
        // Spinner index 1 is saved as sex M. DatePicker months count from zero, so (1949, 11, 31)
        // is stored as 1949-12-31.
        edit.onDateSet(null, 1949, 11, 31);
        click(edit, R.id.submit);
        // The edit screen is expected to finish once the save request has returned.
        idle(1000);
        assertTrue(edit.isFinishing());
        click(main, R.id.tv_signature);
        SignatureActivity sign = follow(main, SignatureActivity.class);
        type(sign, R.id.et_signature_content, "每天进步一点");
        click(sign, R.id.tv_submit);
        idle(1000);
        assertEquals("签名已保存", ShadowToast.getTextOfLatestToast());
        // The new signature shows on the open mine screen at once, without reopening it.
        assertEquals("每天进步一点", text(main, R.id.tv_signature));

        // After logging out and back in, the checks read a new UsersMainActivity and the users row
        // itself. They therefore cover what was saved, not what the old screen kept.
        UsersMainActivity again = loginAgain(main, phone, "123456");
        assertEquals("王小明", text(again, R.id.name_tv));
        assertEquals("每天进步一点", text(again, R.id.tv_signature));
        // The server row holds the raw values: the ID number, the sex code and the birth date as
        // yyyy-MM-dd.
        assertEquals("11010519491231002X", user(phone).get("idcard").getAsString());
        assertEquals("M", user(phone).get("sex").getAsString());
        assertEquals("1949-12-31", user(phone).get("biry").getAsString());
    }

    @Test
    public void avatarPickedCroppedAndUploaded() throws Exception {
        String phone = newCustomer();
        UsersMainActivity main = mine(phone);
        click(main, R.id.avatar_iv);
        // The avatar tap starts a GET_CONTENT picker for a result, and the test answers it itself
        // with a file URI.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A small file in the cache dir is passed back as the picked photo.
        File photo = image(new File(main.getCacheDir(), "photo.jpg"));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(0);
        // The picked result must lead straight to a crop request on the same URI, whose
        // EXTRA_OUTPUT names where the cropped file goes.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file is written before the crop result is delivered, so a file exists at the
        // URI the result names.
        image(new File(out.getPath()));
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // The longer wait covers the upload and the profile update that follows it.
        idle(1500);
        assertEquals("头像已更新", ShadowToast.getTextOfLatestToast());
        String logo = user(phone).get("logo").getAsString();
        // The stored logo is a URL under the server's files/ path. The logged-in user held by
        // UserManager must carry the same value.
        assertTrue(logo, logo.startsWith(server.getBaseUrl() + "files/"));
        assertEquals(logo, UserManager.getInstance().getCurrentUser().getLogo());
    }

    @Test
    public void profileInputsRefused() throws Exception {
        // Each refusal below is checked straight after the tap, with no idle in between.
        UsersMainActivity main = mine(CUSTOMER);
        click(main, R.id.update_info_btn);
        EditUserInfoActivity edit = follow(main, EditUserInfoActivity.class);
        type(edit, R.id.edit_nickname, "");
        click(edit, R.id.submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_nickname, "张明");
        // A nickname is set so that the ID-number check is the one that refuses this time.
        type(edit, R.id.edit_icd, "450102199003071235");
        click(edit, R.id.submit);
        assertEquals("身份证号格式错误", ShadowToast.getTextOfLatestToast());
        click(main, R.id.tv_signature);
        SignatureActivity sign = follow(main, SignatureActivity.class);
        type(sign, R.id.et_signature_content, "");
        click(sign, R.id.tv_submit);
        assertEquals("请填写个性签名", ShadowToast.getTextOfLatestToast());
    }

    // ---------- addresses ----------

    @Test
    public void addressesAddedEditedAndMadeDefault() throws Exception {
        String phone = newCustomer();
        UsersMainActivity main = mine(phone);
        click(main, R.id.ll_address);
        CommonAddressAct list = follow(main, CommonAddressAct.class);
        // Waits for the address list to load. A new customer has none, so the empty-state image
        // shows.
        idle(1000);
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_no_address).getVisibility());
        addAddress(list, "新竹街道", "新竹社区", "8号楼101");
        addAddress(list, "中山街道", "桃源社区", "2栋303");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        // After two adds there are two rows. Row 0 shows region, street and community run
        // together, then a space and the detail.
        assertEquals(2, rv.getChildCount());
        assertEquals("广西壮族自治区南宁市青秀区新竹街道新竹社区 8号楼101", rowText(rv, 0, R.id.tv_address));
        // The first address added gets status 2. The swap below shows that 2 marks the default and
        // 1 a plain address.
        assertEquals(2, address(phone, "8号楼101").get("status").getAsInt());

        // Ticking the default box on row 1 moves status 2 to that address and drops the old
        // default to 1.
        tap(rv.getChildAt(1).findViewById(R.id.cb_default));
        idle(1500);
        assertEquals("更新默认地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, address(phone, "2栋303").get("status").getAsInt());
        assertEquals(1, address(phone, "8号楼101").get("status").getAsInt());

        // Editing row 1 opens the form already filled with its region, and only the detail text is
        // changed.
        tap(rv.getChildAt(1).findViewById(R.id.tv_edit));
        SettingAddressAct edit = follow(list, SettingAddressAct.class);
        assertEquals("广西壮族自治区南宁市青秀区", text(edit, R.id.tv_location));
        type(edit, R.id.et_subLocation, "8号楼102");
        click(edit, R.id.tv_add_address);
        idle(1500);
        assertEquals("地址已修改", ShadowToast.getTextOfLatestToast());
        // The edited row is found by its new detail text.
        assertEquals("8号楼102", address(phone, "8号楼102").get("nr").getAsString());
        // The list row is refreshed with the new detail after its single space.
        assertTrue(rowText(rv, 1, R.id.tv_address).endsWith(" 8号楼102"));
    }

    @Test
    public void addressFormRefusesMissingRegion() throws Exception {
        UsersMainActivity main = mine(CUSTOMER);
        click(main, R.id.ll_address);
        CommonAddressAct list = follow(main, CommonAddressAct.class);
        idle(1000);
        click(list, R.id.rl_bottom);
        SettingAddressAct form = follow(list, SettingAddressAct.class);
        // With a detail typed but no region picked, the submit is refused.
        type(form, R.id.et_subLocation, "1号");
        click(form, R.id.tv_add_address);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // The street picker needs the region first: it shows a toast and starts no screen.
        click(form, R.id.tv_street);
        assertEquals("请先选择省份，城市，地区", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    // ---------- settings, feedback ----------

    @Test
    public void helpHotlineAboutAgreementAndLogOut() throws Exception {
        UsersMainActivity main = mine(CUSTOMER);
        click(main, R.id.ll_questions);
        // The help row opens the web screen with its title passed in the title extra.
        assertEquals("常见问题", follow(main, AdWebActivity.class).getIntent().getStringExtra("title"));
        // CALL_PHONE is granted before the hotline tap, which must then start an ACTION_CALL
        // intent with a tel URI.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.ll_service_phone);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());

        SettingActivity settings = settings(main);
        click(settings, R.id.ll_about);
        AboutActivity about = follow(settings, AboutActivity.class);
        // The about text begins with the app name followed by a space.
        assertTrue(text(about, R.id.tv_about).startsWith(about.getString(R.string.app_name) + " "));
        click(settings, R.id.ll_agreement);
        AboutActivity agreement = follow(settings, AboutActivity.class);
        // The agreement opens the same AboutActivity, whose WebView loads a URL ending in
        // agreement_YH.html.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/agreement_YH.html"));

        // Confirming the logout clears the current user and finishes the settings screen.
        logOut(settings);
        assertNull(UserManager.getInstance().getCurrentUser());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void passwordChangedWithSmsCode() throws Exception {
        String phone = newCustomer();
        UsersMainActivity main = mine(phone);
        SettingActivity settings = settings(main);
        click(settings, R.id.ll_change_pwd);
        ChangePasswordActivity change = follow(settings, ChangePasswordActivity.class);
        // The change-password screen shows the account's phone and takes no phone input.
        assertEquals(phone, text(change, R.id.tv_phone));
        click(change, R.id.send_code_btn);
        idle(1000);
        // This picks a code sure to differ from the last one sent: if that was 000000, 111111 is
        // typed instead.
        type(change, R.id.code_dt, "000000".equals(StandInServer.lastSmsCode(phone)) ? "111111" : "000000");
        type(change, R.id.pwd_et, "654321");
        click(change, R.id.btn_ok);
        idle(1000);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // A new code is requested and the real one typed. The new password is still in pwd_et from
        // the refused attempt.
        click(change, R.id.send_code_btn);
        idle(1000);
        type(change, R.id.code_dt, StandInServer.lastSmsCode(phone));
        click(change, R.id.btn_ok);
        idle(1000);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // Logging in with the new password must reach the mine tab showing the same phone.
        assertEquals(phone, text(loginAgain(main, phone, "654321"), R.id.phone_tv));
    }

    @Test
    public void feedbackSentAndStored() throws Exception {
        SettingActivity settings = settings(mine(CUSTOMER));
        click(settings, R.id.ll_feedback);
        FeedBackActivity feedback = follow(settings, FeedBackActivity.class);
        // Input made only of spaces counts as empty.
        type(feedback, R.id.content_et, "   ");
        click(feedback, R.id.submit_btn);
        assertEquals(feedback.getString(R.string.input_feedback), ShadowToast.getTextOfLatestToast());
        // nanoTime makes the text unique, so the scan below finds this run's row among earlier
        // feedback on the shared account.
        String content = "希望增加夜间服务 " + System.nanoTime();
        type(feedback, R.id.content_et, content);
        click(feedback, R.id.submit_btn);
        idle(1000);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        JsonObject stored = null;
        // Scans every feedback row, and the last one with matching content wins.
        for (JsonElement e : server.table("feedbacks")) {
            if (content.equals(e.getAsJsonObject().get("content").getAsString())) stored = e.getAsJsonObject();
        }
        // The feedback is stored with the sender's phone.
        assertEquals(CUSTOMER, stored.get("phone").getAsString());
    }

    // ---------- sharing ----------

    @Test
    public void inviteLinkSharedAndInvitedFriendsListed() throws Exception {
        String inviter = newCustomer(), friend = newCustomer();
        // Links the friend to the inviter by editing the friend's users row in place. The
        // invited-friends list later reads that link.
        user(friend).addProperty("inviterId", user(inviter).get("id").getAsString());
        UsersMainActivity main = mine(inviter);
        click(main, R.id.ll_share);
        ShareActivity share = follow(main, ShareActivity.class);
        click(share, R.id.tv_right);
        QRCodeActivity qr = follow(share, QRCodeActivity.class);
        // The QR screen's URL carries the inviter's phone as imb and itype=1.
        assertTrue(text(qr, R.id.tv_url).contains("&imb=" + inviter + "&itype=1"));

        click(share, R.id.rl_share);
        // The share row opens a sheet dialog, taken as the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.rl_qq));
        // Tapping the QQ entry ends in the share-cancelled toast in this environment.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        tap(sheet.findViewById(R.id.tv_cancel));
        assertFalse(sheet.isShowing());

        click(share, R.id.rl_share_invite);
        InvitedFriendsActivity friends = follow(share, InvitedFriendsActivity.class);
        idle(1000);
        ListAdapter rows = ((ListView) friends.findViewById(R.id.listview)).getAdapter();
        // Exactly one invited friend is listed, and the row text starts with the friend's phone
        // and two spaces.
        assertEquals(1, rows.getCount());
        assertTrue(String.valueOf(rows.getItem(0)).startsWith(friend + "  "));
    }

    // ---------- helpers ----------

    /** Logs in (location allowed, so the home tab asks nothing) and opens the "mine" tab. */
    private static UsersMainActivity mine(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every login through this helper uses the password 123456, the same one loginAgain is
        // given in the profile test.
        return mineTab(login(phone, "123456"));
    }

    /**
     * Waits for the home screen, taps the fourth child of the bottom bar bb_main, then waits for
     * the tab to load. loginAgain reuses it on the new main screen.
     */
    private static UsersMainActivity mineTab(UsersMainActivity main) {
        idle(500);
        ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt(3).performClick();
        idle(500);
        return main;
    }

    /**
     * Callers must pass a main screen that is already on the mine tab, where the setting row
     * lives.
     */
    private static SettingActivity settings(UsersMainActivity main) throws Exception {
        click(main, R.id.ll_setting);
        return follow(main, SettingActivity.class);
    }

    /** Settings -> log out -> confirm: the login screen opens. */
    private static LoginActivity logOut(SettingActivity settings) throws Exception {
        click(settings, R.id.btn_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // follow reads the next activity started by settings, so the confirm click must run first.
        idle(0);
        return follow(settings, LoginActivity.class);
    }

    /** Logs out through the settings and back in on the login screen that opens, to the "mine" tab. */
    private static UsersMainActivity loginAgain(UsersMainActivity main, String phone, String pwd) throws Exception {
        LoginActivity login = logOut(settings(main));
        type(login, R.id.phone, phone);
        type(login, R.id.pwd, pwd);
        click(login, R.id.iv_login);
        // The longer wait lets the login request return before the main screen is followed.
        idle(1500);
        return mineTab(follow(login, UsersMainActivity.class));
    }

    /**
     * For views that can't be found by id on an activity, such as list row children or dialog
     * views. Runs pending main-looper work after the click.
     */
    private static void tap(View v) {
        v.performClick();
        idle(0);
    }

    /**
     * Sets the text directly and fires no listener clicks. Callers click or idle afterwards.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The form's "add" row -> region, street and community picked in AreaSelectCityAct -> detail -> submit. */
    private static void addAddress(CommonAddressAct list, String street, String community, String detail) throws Exception {
        click(list, R.id.rl_bottom);
        SettingAddressAct form = follow(list, SettingAddressAct.class);
        // The region is picked in three levels from one picker. Street and community each open the
        // picker again for a single level.
        pick(form, R.id.tv_location, "广西壮族自治区", "南宁市", "青秀区");
        pick(form, R.id.tv_street, street);
        pick(form, R.id.tv_community, community);
        type(form, R.id.et_subLocation, detail);
        click(form, R.id.tv_add_address);
        idle(1500);
        // The form finishes only when the save has succeeded.
        assertTrue(form.isFinishing());
    }

    /** Opens the picker from the field, taps the named rows level by level and hands its result back to the form. */
    private static void pick(Activity form, int field, String... names) throws Exception {
        click(form, field);
        AreaSelectCityAct area = follow(form, AreaSelectCityAct.class);
        for (String name : names) {
            // Waits for each level's list to load before reading it.
            idle(800);
            ViewGroup content = (ViewGroup) area.findViewById(R.id.fl_content);
            ListView lv = null;
            for (int i = 0; i < content.getChildCount(); i++) {
                // The visible child of fl_content holds the current level. If several are visible,
                // the last one's lv_1 is used.
                if (content.getChildAt(i).getVisibility() == View.VISIBLE) lv = (ListView) content.getChildAt(i).findViewById(R.id.lv_1);
            }
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                // Rows are built from the adapter rather than read from the screen, so rows that
                // are off-screen are found too. Every row whose tv text matches is clicked.
                View row = lv.getAdapter().getView(i, null, lv);
                if (name.equals(((TextView) row.findViewById(R.id.tv)).getText().toString())) lv.performItemClick(row, i, i);
            }
            idle(0);
        }
        // The last pick must have closed the picker.
        assertTrue(area.isFinishing());
        // The picker's result code and intent are passed to the form through receiveResult, keyed
        // by the intent that started the picker.
        shadowOf(form).receiveResult(area.getIntent(), shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        idle(0);
    }

    /**
     * Only children the RecyclerView has laid out can be read, so row is a child index, not an
     * adapter position.
     */
    private static String rowText(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Writes four fixed bytes to f, overwriting it, and returns f for use as a picked or cropped
     * image.
     */
    private static File image(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return f;
    }

    private static JsonObject user(String phone) {
        return row("users", "phone", phone);
    }

    private static JsonObject address(String phone, String nr) {
        // Looks up the user's id, then matches address rows by owner and detail text.
        String uid = user(phone).get("id").getAsString();
        for (JsonElement e : server.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (uid.equals(a.get("uid").getAsString()) && nr.equals(a.get("nr").getAsString())) return a;
        }
        // No match fails the test with the detail named.
        throw new AssertionError("no address " + nr);
    }

    /**
     * Linear scan of a server table for the first row whose key field, read as a string, equals
     * value. It is package-private so that other tests, such as CatalogueJobsTest, can read and
     * edit rows through it.
     */
    static JsonObject row(String table, String key, String value) {
        for (JsonElement e : server.table(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + table + " " + value);
    }
}
