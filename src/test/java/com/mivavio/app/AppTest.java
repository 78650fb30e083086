package com.mivavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.SplashActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.CryptoUtils;
import com.mivavio.app.util.PrefsUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Scanner;

import standin.server.StandInServer;

/** Base of the job tests: the server stand-in on 127.0.0.1 and the app started from its launcher. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    /**
     * Static, so one server serves every test in the JVM; it is started by the first test to run.
     */
    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // Port 0 takes any free port. The chosen base URL is passed on through the
            // "mivavio.server" property before the test body launches anything.
            server = StandInServer.start(0);
            System.setProperty("mivavio.server", server.getBaseUrl());
        }
    }

    /** The signed-in user lives in a static singleton that outlasts a test: every test starts signed out. */
    @Before
    public void signOut() {
        UserManager.getInstance().clearCurrentUser();
    }

    /** Idles until done holds or maxMillis pass (screens that load over the network, on a busy machine). */
    protected static void await(java.util.function.BooleanSupplier done, long maxMillis) {
        // The deadline is wall-clock time, not looper time. With 20000 ms this means up to 20 s of
        // 50 ms idles.
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) idle(50);
    }

    /** Runs the main looper for a while so that network answers and posted work arrive. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // do-while, so even idle(0) drains the looper at least once; with the idle after the loop,
        // that makes two drains.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Real sleeps give network threads time to post their answers to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        // Runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ActivityController<SplashActivity> launch() {
        // Same action, category and component as a tap on the launcher icon, so the splash sees a
        // real start.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mivavio.app", SplashActivity.class.getName());
        // setup() takes the screen through create, start and resume, until it is visible.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** The next screen the given one started, waited for: it often starts after a network answer. */
    protected static Intent started(Activity from) {
        // peek does not consume; getNextStartedActivity below does. If nothing started within 20
        // s, this returns null.
        await(() -> shadowOf(from).peekNextStartedActivity() != null, 20000);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the given one started last, with the very intent it built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = started(from);
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        // Built with the very intent that was started, so its extras reach the new screen.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A later launch (consent given) routes a signed-out user to login; logs in there by password. */
    protected static UsersMainActivity login(String phone, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // loadCount 1 skips the first-launch consent and guide seen in AppRunner's first launch.
        PrefsUtils.putPreference(app, "loadCount", 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch().get();
        idle(500);
        LoginActivity login = follow(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        click(login, R.id.iv_login);
        idle(1500);
        return follow(login, UsersMainActivity.class);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // The listener runs synchronously; the idle then runs what it posted.
        v.performClick();
        idle(0);
    }

    /** A later launch of a signed-out app: splash -> the login screen (phone permission granted). */
    protected static LoginActivity loginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Same routing as login(): loadCount 1 and the phone permission are set before the splash
        // starts.
        PrefsUtils.putPreference(app, "loadCount", 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch().get();
        idle(500);
        return follow(splash, LoginActivity.class);
    }

    /** The system's task list with the splash on top, which its ad countdown checks before each tick. */
    protected static void splashOnTop() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.mivavio.app", SplashActivity.class.getName());
        // Replaces the whole task list with just this one task.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Registers a new customer (password 123456) straight at the stand-in, for jobs that need a clean account. */
    protected static String newCustomer() throws Exception {
        // Eleven digits, for example 0.0123 × 1e8 = 1230000 gives "13901230000". t is the current
        // time in milliseconds.
        String mb = String.format("139%08d", (long) (Math.random() * 1e8)), t = String.valueOf(System.currentTimeMillis());
        // The SMS code has to exist before registering; it is read back from the server and not
        // received.
        serverPost("smscode.json", "mb=" + mb + "&t=" + t + "&sign=" + CryptoUtils.sign(mb, t));
        // The user JSON goes into a single form field, URL-encoded. Its pwd has to stay 123456 so
        // that token() can log in.
        serverPost("register.json", "user=" + URLEncoder.encode("{\"mb\":\"" + mb + "\",\"utype\":1,\"pwd\":\"123456\",\"scd\":\""
                + StandInServer.lastSmsCode(mb) + "\"}", "UTF-8"));
        return mb;
    }

    /** A signed-in account's token, straight from the stand-in. */
    protected static String token(String phone) throws Exception {
        // Only works for accounts whose password is 123456.
        return serverPost("login.json", "mb=" + phone + "&pwd=123456").getAsJsonObject("data").get("token").getAsString();
    }

    protected static JsonObject serverPost(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST carrying the form.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // getInputStream throws on an HTTP error status, which fails the test.
        try (InputStream in = c.getInputStream()) {
            // The "\\A" delimiter reads the whole answer as one token.
            String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Success is recognised by the exact text "code":0 with no spaces; any other answer
            // fails with the path and body.
            if (!answer.contains("\"code\":0")) throw new AssertionError(path + ": " + answer);
            return new JsonParser().parse(answer).getAsJsonObject();
        }
    }
}
