package com.mivavio.app.util;

import android.text.format.DateUtils;

/**
 * Times shown in lists and day-based cache checks.
 */
public class TimeUtils {

    public static String formatTime(long time) {
        return com.galtavia.utils.DateUtils.timeStampToMinute(time);
    }

    public static boolean isSameDay(long time) {
        // "Today" is judged in the device's time zone.
        return DateUtils.isToday(time);
    }
}
