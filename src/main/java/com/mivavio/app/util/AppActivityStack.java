/*
 * Keeps a process-wide list of activities in the order they were pushed, so screens can be closed
 * in bulk or the whole app ended.
 */
package com.mivavio.app.util;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first.
 */
public class AppActivityStack {

    private static final AppActivityStack INSTANCE = new AppActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static AppActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    // Finishes every activity above the oldest one (the main screen), e.g. the order-placing chain.
    public void finishTargetActivities() {
        // The range is copied so the loop does not walk the live list while it changes; Math.min
        // makes an empty stack give subList(0, 0), and a single activity gives subList(1, 1), so
        // nothing is finished in either case.
        for (Activity activity : new ArrayList<>(activities.subList(Math.min(1, activities.size()), activities.size()))) {
            activity.finish();
        }
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The process ends right after the finish calls are issued.
        Process.killProcess(Process.myPid());
    }
}
