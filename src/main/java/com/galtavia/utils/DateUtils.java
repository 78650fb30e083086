/*
 * Turns a millisecond time into text using a pattern or the fixed minute pattern, and gives the
 * Chinese weekday name for a date.
 */
package com.galtavia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formatting of millisecond timestamps in the device's time zone.
 */
public class DateUtils {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getFormatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // WEEK_DAYS from 0; a Saturday gives index 6, 星期六.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String timeStampToMinute(long time) {
        return getFormatDate(time, "yyyy-MM-dd HH:mm");
    }
}
