/*
 * Drives the account screens end to end under Robolectric against StandInServer. The tests cover
 * resetting a password with an SMS code, registering as customer, nurse or housekeeping company,
 * and the refusals each form shows. They type into fields, click, wait with idle and read the
 * latest toast through submit. Outcomes are checked on screen and in the server's users table.
 * Results between screens are forwarded by hand with receiveResult, and photos are PNG files
 * written to disk so the forms have real files to upload.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.RegisterModel;
import com.mivavio.app.ui.AboutActivity;
import com.mivavio.app.ui.ChangePasswordActivity;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.RegisterActivity;
import com.mivavio.app.ui.RegisterHouseKeepActivity;
import com.mivavio.app.ui.RegisterNurseActivity;
import com.mivavio.app.ui.nurse.NurseServicesActivity;
import com.mivavio.app.ui.user.UsersMainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import standin.server.StandInServer;

/** Reset the password; register as customer, nurse or housekeeping company. */
@Config(shadows = ShadowFileImageDecoder.class)
public class AccountJobsTest extends AppTest {

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        // newCustomer's account starts with the password 123456, as shown by the refused login
        // below and by the stored pwd asserted in the next test.
        String mb = newCustomer();
        LoginActivity login = loginScreen();
        ChangePasswordActivity change = resetForm(login, mb);
        // The code is the one the server recorded as sent to this phone.
        type(change, R.id.code_dt, StandInServer.lastSmsCode(mb));
        type(change, R.id.pwd_et, "new789");
        assertEquals("密码已重置", submit(change, R.id.btn_ok));
        assertTrue(change.isFinishing());
        // After the reset, the old password must be refused and the new one must lead to
        // UsersMainActivity.
        assertEquals("密码错误", login(login, mb, "123456"));
        login(login, mb, "new789");
        follow(login, UsersMainActivity.class);
    }

    @Test
    public void resetRefusesBadPhoneAndWrongCode() throws Exception {
        String mb = newCustomer();
        ChangePasswordActivity change = resetForm(loginScreen(), mb);
        type(change, R.id.pwd_et, "new789");
        // A wrong code is tried with the valid phone first. Only then is the phone cut to seven
        // digits, which must give the format refusal instead.
        type(change, R.id.code_dt, wrongCode(mb));
        assertEquals("短信验证码错误", submit(change, R.id.btn_ok));
        type(change, R.id.phone_dt, "1380000");
        assertEquals("手机号码为空或格式错误", submit(change, R.id.btn_ok));
        assertFalse(change.isFinishing());
        // The stored password is still the original, so neither refused submit changed it.
        assertEquals("123456", user(mb).get("pwd").getAsString());
    }

    @Test
    public void registerCustomerAndGetLoggedIn() throws Exception {
        LoginActivity login = loginScreen();
        RegisterActivity reg = registerForm(login);
        // The ID number holds 19900101 in digits 7 to 14 and an odd 17th digit, matching the
        // birthday and sex asserted below.
        String mb = fillAccount(reg, "450102199001011231");
        click(reg, R.id.next_btn);
        idle(1500);
        assertTrue(reg.isFinishing());
        // The register screen finishes with a result that is forwarded to login by hand; login
        // must then move on to the main screen with this phone as the current user.
        shadowOf(login).receiveResult(reg.getIntent(), shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        idle(1500);
        follow(login, UsersMainActivity.class);
        BasePersonModel me = UserManager.getInstance().getCurrentUser();
        assertEquals(mb, me.getPhone());
        assertEquals("1990-01-01", me.getBiry());
        assertEquals("男", me.getSex());
        assertEquals("黄晓燕", me.getName());
    }

    @Test
    public void agreementFollowsTheAccountKind() throws Exception {
        RegisterActivity reg = registerForm(loginScreen());
        // Each kind button switches the page the agreement screen loads. Only the file name after
        // the last slash is compared.
        assertEquals("agreement_YH.html", agreement(reg));
        click(reg, R.id.nurse_btn);
        assertEquals("agreement_HL.html", agreement(reg));
        click(reg, R.id.house_keep_btn);
        assertEquals("agreement_JZ.html", agreement(reg));
    }

    @Test
    public void registrationRefusals() throws Exception {
        RegisterActivity reg = registerForm(loginScreen());
        String mb = fillAccount(reg, "");
        // With an empty ID number and a two-digit code, the first submit must show some toast and
        // open no dialog.
        type(reg, R.id.code_dt, "12");
        ShadowDialog.reset();
        assertNotNull(submit(reg, R.id.next_btn));
        assertNull(ShadowDialog.getLatestDialog());
        type(reg, R.id.code_dt, wrongCode(mb));
        assertEquals("短信验证码错误", submit(reg, R.id.next_btn));
        // This phone is expected to be registered already. With the code still wrong, the
        // registered-phone refusal must win over the code error.
        type(reg, R.id.phone_dt, "13800000001");
        assertEquals("该手机号已注册", submit(reg, R.id.next_btn));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void registerAsNurse() throws Exception {
        RegisterNurseActivity form = photoForm(R.id.nurse_btn, RegisterNurseActivity.class);
        type(form, R.id.company_et, "南宁市第一人民医院");
        click(form, R.id.type_work_1);
        addPhotos(form);
        pickServices(form, "上门打针", "伤口换药");
        assertEquals("上门打针, 伤口换药", text(form, R.id.content_goodat));
        // The stored account must have type 2, ntype 1 and one sps entry per service ticked.
        JsonObject u = submitAndConfirm(form);
        assertEquals(2, u.get("type").getAsInt());
        assertEquals(1, u.get("ntype").getAsInt());
        assertEquals("南宁市第一人民医院", u.get("company").getAsString());
        assertEquals(2, u.getAsJsonArray("sps").size());
    }

    @Test
    public void registerAsHousekeepingCompany() throws Exception {
        RegisterHouseKeepActivity form = photoForm(R.id.house_keep_btn, RegisterHouseKeepActivity.class);
        type(form, R.id.company_et, "安康家政有限公司");
        click(form, R.id.type_work_3);
        addPhotos(form);
        pickServices(form, "上门打针");
        assertEquals("上门打针", text(form, R.id.content_goodat));
        JsonObject u = submitAndConfirm(form);
        // Same flow as registerAsNurse, but this kind and work choice must store type 3 and ntype
        // 33.
        assertEquals(3, u.get("type").getAsInt());
        assertEquals(33, u.get("ntype").getAsInt());
        assertEquals("安康家政有限公司", u.get("company").getAsString());
        assertEquals(1, u.getAsJsonArray("sps").size());
    }

    @Test
    public void photoFormRefusesMissingItems() throws Exception {
        RegisterNurseActivity form = photoForm(R.id.nurse_btn, RegisterNurseActivity.class);
        ShadowDialog.reset();
        // Refusals come one at a time, company first and then avatar, and neither opens a dialog.
        assertEquals("请填写工作单位", submit(form, R.id.register_submit));
        type(form, R.id.company_et, "南宁市第一人民医院");
        assertEquals("请选择头像", submit(form, R.id.register_submit));
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---------- helpers ----------

    /** 擅长技能 -> the service list: ticks these services and brings them back to the form. */
    private static void pickServices(Activity form, String... names) throws Exception {
        // Rows are matched by equals between each adapter item and the names, so the items must be
        // those strings. Matching rows are clicked through getChildAt(i), which only reaches rows
        // laid out as children. The choice reaches the form when the service screen's result is
        // forwarded by hand.
        click(form, R.id.goodat);
        NurseServicesActivity services = follow(form, NurseServicesActivity.class);
        idle(1000);
        ListView list = (ListView) services.findViewById(R.id.listview);
        for (int i = 0; i < list.getCount(); i++) {
            if (Arrays.asList(names).contains(list.getItemAtPosition(i))) list.performItemClick(list.getChildAt(i), i, i);
        }
        click(services, R.id.ok_btn);
        shadowOf(form).receiveResult(services.getIntent(), shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
    }

    private static ChangePasswordActivity resetForm(LoginActivity login, String mb) throws Exception {
        click(login, R.id.forget_pwd);
        ChangePasswordActivity change = follow(login, ChangePasswordActivity.class);
        type(change, R.id.phone_dt, mb);
        // Sending the code must succeed before the form is handed back.
        assertEquals("验证码已发送", submit(change, R.id.send_code_btn));
        return change;
    }

    /** Taps the agreement link; answers the page the agreement screen loads. */
    private static String agreement(RegisterActivity reg) throws Exception {
        click(reg, R.id.text_xieyi);
        AboutActivity about = follow(reg, AboutActivity.class);
        String url = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
        // Example: a URL ending in /agreement_HL.html yields agreement_HL.html.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private static RegisterActivity registerForm(LoginActivity login) throws Exception {
        click(login, R.id.register_btn);
        return follow(login, RegisterActivity.class);
    }

    /** A new phone with the code the stand-in sent to it, a password, a name and the ID number; answers the phone. */
    private static String fillAccount(RegisterActivity reg, String idNumber) {
        // 136 followed by a zero-padded eight-digit random number makes an 11-digit phone; a
        // random value of 42, for example, gives 13600000042.
        String mb = String.format("136%08d", (long) (Math.random() * 1e8));
        type(reg, R.id.phone_dt, mb);
        assertEquals("验证码已发送", submit(reg, R.id.send_code_btn));
        type(reg, R.id.code_dt, StandInServer.lastSmsCode(mb));
        type(reg, R.id.pwd_et, "abc123");
        type(reg, R.id.name_et, "黄晓燕");
        type(reg, R.id.id_et, idNumber);
        return mb;
    }

    /** Register screen with the account kind picked and filled -> the kind's photo form. */
    private static <T extends Activity> T photoForm(int kind, Class<T> form) throws Exception {
        // Unlike registerCustomerAndGetLoggedIn, where next finishes the screen, next here must
        // open the photo form of the kind picked.
        RegisterActivity reg = registerForm(loginScreen());
        click(reg, kind);
        fillAccount(reg, "450102198506122346");
        click(reg, R.id.next_btn);
        idle(1000);
        return follow(reg, form);
    }

    /** Avatar (picked, then cropped), certificate or licence, and ID card, each from the photo picker. */
    private static void addPhotos(Activity form) throws Exception {
        // The avatar goes through a crop step. The test writes an image at the crop intent's
        // EXTRA_OUTPUT path and returns that Uri as the crop result. The certificate and ID photos
        // skip cropping.
        click(form, R.id.avatar_img);
        pickPhoto(form);
        Intent crop = shadowOf(form).getNextStartedActivity();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(out.getPath()));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        click(form, R.id.qualification_img);
        pickPhoto(form);
        click(form, R.id.id_img);
        pickPhoto(form);
    }

    /** The photo picker the form opened gets a picture from the system's gallery and hands its path back. */
    private static void pickPhoto(Activity form) throws Exception {
        PhotoPickerActivity picker = follow(form, PhotoPickerActivity.class);
        // The picker opens the gallery itself. The test answers that intent with a fresh PNG in
        // the picker's cache, then forwards the picker's own result to the form.
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        File photo = image(new File(picker.getCacheDir(), "gallery" + System.nanoTime() + ".png"));
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(0);
    }

    private static File image(File file) throws Exception {
        // A blank 64x48 RGB PNG written with ImageIO, so the path holds a real image file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Submits the photo form, confirms the "wait for review" dialog, lands on login; answers the stored account. */
    private static JsonObject submitAndConfirm(Activity form) throws Exception {
        // Waits for the submit and the dialog that follows; the dialog's positive button must lead
        // back to login.
        click(form, R.id.register_submit);
        idle(2000);
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        done.getActionButton(DialogAction.POSITIVE).performClick();
        idle(0);
        follow(form, LoginActivity.class);
        // The phone is taken from the RegisterModel in the form's starting intent. The stored logo
        // must lie under the server's files/ path, and the first certificate and ID URLs must be
        // non-empty.
        JsonObject u = user(((RegisterModel) form.getIntent().getSerializableExtra(RegisterActivity.BUNDLE_KEY_MODEL)).getMb());
        assertTrue(u.get("logo").getAsString().startsWith(server.getBaseUrl() + "files/"));
        assertFalse(u.getAsJsonArray("qualifications").get(0).getAsJsonObject().get("url").getAsString().isEmpty());
        assertFalse(u.getAsJsonArray("idcards").get(0).getAsJsonObject().get("url").getAsString().isEmpty());
        return u;
    }

    private static JsonObject user(String mb) {
        // Linear search by phone. An unknown phone fails the test with an AssertionError instead
        // of returning null.
        for (JsonElement e : server.table("users")) {
            if (mb.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + mb);
    }

    /** A code other than the one the stand-in sent to the phone. */
    private static String wrongCode(String mb) {
        String code = StandInServer.lastSmsCode(mb);
        assertNotNull(code);
        // Picks 000000, or 111111 when 000000 is the code actually sent, so the result always
        // differs from the sent code.
        return "000000".equals(code) ? "111111" : "000000";
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and answers the toast it leads to. */
    private static String submit(Activity a, int id) {
        // Clearing toasts first means a click that shows no toast returns null rather than an
        // older toast's text.
        ShadowToast.reset();
        click(a, id);
        idle(1000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String login(LoginActivity login, String mb, String pwd) {
        type(login, R.id.phone, mb);
        type(login, R.id.pwd, pwd);
        return submit(login, R.id.iv_login);
    }
}
