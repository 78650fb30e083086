/*
 * Drives app start under Robolectric: launch() opens SplashActivity, and follow() takes the
 * activity each step started. The tests cover the privacy prompt on first launch (agree leads
 * through the guide and back to splash and then to login; cancel kills the process), the welcome
 * ad saved at an earlier login and shown on a later launch, and the login screen with a password,
 * an SMS code, server refusals, local input checks and the phone-state permission. The loadCount
 * preference stays 0 when the prompt is cancelled and is 1 after agreeing.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.AdvCache;
import com.mivavio.app.ui.GuideAct;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.SplashActivity;
import com.mivavio.app.ui.helper.AppConfig;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.server.StandInServer;

/** First launch, splash and its welcome ad, login. */
public class StartJobsTest extends AppTest {
    /**
     * A phone number the server accepts with the password 123456.
     */
    static final String CUSTOMER = "13800000001";

    @Test
    public void firstLaunchAgreeOpensGuideWhoseLastPageReturnsToSplash() throws Exception {
        SplashActivity splash = launch().get();
        assertTrue(splash.findViewById(R.id.rl_privacy).isShown());
        click(splash, R.id.btn_agree);
        // Agreeing counts the launch: loadCount goes from 0 to 1.
        assertEquals(1, loadCount());
        GuideAct guide = follow(splash, GuideAct.class);
        lastGuidePage(guide);
        SplashActivity again = follow(guide, SplashActivity.class);
        // The second splash skips the privacy prompt because it was agreed to, and after 500 ms it
        // goes to login, as nobody is signed in.
        assertFalse(again.findViewById(R.id.rl_privacy).isShown());
        idle(500);
        follow(again, LoginActivity.class);
    }

    @Test
    public void firstLaunchCancelLeavesTheApp() {
        SplashActivity splash = launch().get();
        click(splash, R.id.btn_cancel);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Cancelling starts no activity and leaves loadCount at 0.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, loadCount());
    }

    @Test
    public void laterLaunchShowsTheServersWelcomeAdThenTheMainScreen() throws Exception {
        login(CUSTOMER, "123456");
        // Login saved the server's ad under advPicAddress together with a downloaded image file
        // that is not empty.
        AdvCache ad = (AdvCache) PrefsUtils.getObject(RuntimeEnvironment.getApplication(), "advPicAddress");
        assertEquals("欢迎使用", ad.getDataBean().getName());
        assertTrue(new File(ad.getLocalPath()).length() > 0);
        splashOnTop();
        SplashActivity splash = launch().get();
        assertTrue(splash.findViewById(R.id.iv_adv).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after launch, the skip label reads 跳过9s. Tapping it goes straight to the main
        // screen.
        assertEquals("跳过9s", text(splash, R.id.tv_count_down));
        click(splash, R.id.tv_count_down);
        follow(splash, UsersMainActivity.class);
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。")); // the push SDK found its asms library
    }

    @Test
    public void loginWithPassword() throws Exception {
        login(CUSTOMER, "123456");
        assertEquals(CUSTOMER, UserManager.getInstance().getCurrentUser().getPhone());
        // Login also fills in the name held by AppConfig.
        assertFalse(AppConfig.getName().isEmpty());
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        LoginActivity login = loginScreen();
        // Switches the screen to code login, so the code field is read in place of the password.
        click(login, R.id.btn_changeloginway);
        type(login, R.id.phone, CUSTOMER);
        click(login, R.id.btn_getpin);
        idle(1000);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Reads back the code the server issued to this phone.
        type(login, R.id.et_pin, StandInServer.lastSmsCode(CUSTOMER));
        click(login, R.id.iv_login);
        idle(1500);
        follow(login, UsersMainActivity.class);
        assertEquals(CUSTOMER, UserManager.getInstance().getCurrentUser().getPhone());
    }

    @Test
    public void serverRefusalsAreShownAndTheLoginScreenStays() throws Exception {
        LoginActivity login = loginScreen();
        assertEquals("密码错误", tryLogin(login, CUSTOMER, "654321"));
        click(login, R.id.btn_changeloginway);
        click(login, R.id.btn_getpin);
        idle(1000);
        // Adding a "0" makes the code one digit longer, so it can't match. tryLogin below then
        // types only the phone, as the password field isn't read in code mode.
        type(login, R.id.et_pin, StandInServer.lastSmsCode(CUSTOMER) + "0");
        assertEquals("短信验证码错误", tryLogin(login, CUSTOMER, ""));
        // The activity stays open and nobody is signed in.
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getCurrentUser());
    }

    @Test
    public void incompleteInputIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = loginScreen();
        // A 10-digit number, one digit short of CUSTOMER, is refused on the device.
        assertEquals("请检查输入的号码", tryLogin(login, "1380000000", "123456"));
        assertEquals("密码为空", tryLogin(login, CUSTOMER, ""));
        click(login, R.id.btn_changeloginway);
        assertEquals("验证码为空", tryLogin(login, CUSTOMER, ""));
        // These refusals come as toasts alone: ShadowDialog records no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginWaitsForThePhonePermission() throws Exception {
        LoginActivity login = loginScreen();
        // With the permission denied, tapping login asks for READ_PHONE_STATE in place of logging
        // in.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        type(login, R.id.phone, CUSTOMER);
        type(login, R.id.pwd, "123456");
        click(login, R.id.iv_login);
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // The result is handed straight to the activity with request code 0. A denial starts
        // nothing, while a grant goes on to log in.
        login.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        login.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(1500);
        follow(login, UsersMainActivity.class);
    }

    // ---------- helpers ----------

    private static int loadCount() {
        // Reads the preference, which is 0 if it was never written.
        return (int) PrefsUtils.getPreference(RuntimeEnvironment.getApplication(), "loadCount", 0);
    }

    /** Swipes to the guide's last page and taps its "try now" button. */
    static void lastGuidePage(GuideAct guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // Jumps straight to the last page without swiping through the others.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle(500);
        // ViewPager keeps neighbouring pages as children too, so the last page is found as the one
        // whose iv_try_now is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View tryNow = pager.getChildAt(i).findViewById(R.id.iv_try_now);
            if (tryNow.getVisibility() == View.VISIBLE) {
                tryNow.performClick();
                return;
            }
        }
        throw new AssertionError("no last guide page");
    }

    static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills phone and password (or code), taps login; answers the toast it leads to. */
    private static String tryLogin(LoginActivity login, String phone, String pwd) {
        // Clears earlier toasts so the answer belongs to this attempt alone, or is null if none
        // was shown.
        ShadowToast.reset();
        type(login, R.id.phone, phone);
        type(login, R.id.pwd, pwd);
        click(login, R.id.iv_login);
        idle(1000);
        return ShadowToast.getTextOfLatestToast();
    }
}
