package com.mivavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.SplashActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.PrefsUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** Base of the job tests: the server stand-in on 127.0.0.1 and the app started from its launcher. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("mivavio.server", server.getBaseUrl());
        }
    }

    /** Runs the main looper for a while so that network answers and posted work arrive. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ActivityController<SplashActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mivavio.app", SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** Opens the screen that the given one started last, with the very intent it built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A later launch (consent given) routes a signed-out user to login; logs in there by password. */
    protected static UsersMainActivity login(String phone, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
        v.performClick();
        idle(0);
    }
}
