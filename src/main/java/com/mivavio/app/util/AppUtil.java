package com.mivavio.app.util;

import android.content.pm.PackageManager;

import com.mivavio.app.DDApplication;

/**
 * Facts about the installed app and the screen, read through the application context.
 */
public class AppUtil {

    /**
     * The app's own package is always installed, so NameNotFoundException is rethrown unchecked.
     */
    public static String getAppVersion() {
        DDApplication app = DDApplication.getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // Common query value sent with every Retrofit request: platform and app version.
    public static String getParam() {
        // For example "android_" plus versionName "2.3.1" gives "android_2.3.1".
        return "android_" + getAppVersion();
    }

    public static int getScreenWidth() {
        // Follows the current orientation.
        return DDApplication.getApplication().getResources().getDisplayMetrics().widthPixels;
    }
}
