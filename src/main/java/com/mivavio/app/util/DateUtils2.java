package com.mivavio.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the server writes them ("yyyy-MM-dd", any time part after it is ignored).
 */
public class DateUtils2 {

    public static Date parseDate(String text) throws ParseException {
        // A new format on each call, because SimpleDateFormat is not thread-safe. Parsed at
        // midnight in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    public static String formatDate(long time) {
        // Uses the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    // Server times are Beijing time, whatever the device's zone.
    public static String formatDateGmt8(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(time));
    }

    // Whole days from the given date to now; 0 when the text is missing or not a date.
    public static long daysSince(String date) {
        try {
            // Truncated to whole days: 36 hours ago gives 1. A future date gives a negative count.
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - parseDate(date).getTime());
        } catch (Exception e) {
            return 0;
        }
    }

    // Full years from birthday to today.
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Compares (month, day) as one number. With a birthday on 10 May (410) and today 3 May
        // (403), the birthday has not come yet. A 29 Feb birthday counts from 1 March in other
        // years.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
