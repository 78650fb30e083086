package com.mivavio.app.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Tells a repeated click on the same view within a time window.
 */
public class DoubleClickChecker {

    private static int lastView;
    private static long lastTime;

    /**
     * Any click on another view starts a new window. The static state is unsynchronised; call from
     * the main thread.
     */
    public static boolean isDoubleClick(View view, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        int id = System.identityHashCode(view);
        boolean repeated = id == lastView && now - lastTime < intervalMillis;
        lastView = id;
        lastTime = now;
        return repeated;
    }
}
