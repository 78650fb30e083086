/*
 * Walks both launch paths in one test and prints, through show, the visible texts of each screen
 * it reaches. The first launch goes through consent, the guide to its last page, the splash again,
 * login by phone and password, and then the main screen. The later launch keeps the session signed
 * in from the first part and skips the splash's countdown by tapping it. Its only checks are
 * follow's, which throw when the expected screen was not started.
 */
package com.mivavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivavio.app.ui.GuideAct;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.SplashActivity;
import com.mivavio.app.ui.user.UsersMainActivity;

import org.junit.Test;

import java.time.Duration;

/**
 * Runs the app against the stand-in and prints what each screen shows as it opens, first launch then a later one:
 * mvn -B -q test -Dtest=AppRunner (its name is outside surefire's test patterns, so a plain mvn test skips it).
 */
public class AppRunner extends AppTest {
    @Test
    public void run() throws Exception {
        System.out.println("==== first launch");
        SplashActivity splash = show(launch().get());
        click(splash, R.id.btn_agree);
        GuideAct guide = show(follow(splash, GuideAct.class));
        StartJobsTest.lastGuidePage(guide);
        splash = show(follow(guide, SplashActivity.class));
        idle(500);
        LoginActivity login = show(follow(splash, LoginActivity.class));
        shadowOf(login.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        click(login, R.id.iv_login);
        idle(1500);
        UsersMainActivity main = follow(login, UsersMainActivity.class);
        idle(2000);
        show(main);
        System.out.println("==== later launch");
        // Set before launching, because the splash's countdown checks the task list before each
        // tick.
        splashOnTop();
        splash = launch().get();
        // Moves the paused looper's clock on by 1 s so delayed splash work runs before the texts
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(splash);
        click(splash, R.id.tv_count_down);
        main = follow(splash, UsersMainActivity.class);
        idle(2000);
        show(main);
    }

    private static <T extends Activity> T show(T screen) {
        // Runs pending main-looper work first, so posted updates are on screen before the texts
        // are read.
        idle(0);
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("[" + screen.getClass().getSimpleName() + "]" + texts);
        return screen;
    }

    private static void collect(View v, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            // An empty EditText prints its hint so blank fields still show what they ask for;
            // empty texts are left out.
            CharSequence t = v instanceof EditText && ((TextView) v).length() == 0 ? ((TextView) v).getHint() : ((TextView) v).getText();
            if (t != null && t.length() > 0) texts.append(" | ").append(t);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
