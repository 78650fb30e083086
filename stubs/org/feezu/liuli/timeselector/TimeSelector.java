// Stand-in for feezu's TimeSelector: a dialog with date and time pickers bounded by the start and end times; 确定 hands back "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd" in YMD mode).
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {
    public enum MODE { YMD, YMDHM }

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final Context context;
    private final ResultHandler handler;
    private final Date start, end;
    private MODE mode = MODE.YMDHM;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start = parse(startDate);
        end = parse(endDate);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /** The framework pickers scroll in their own way; looping is theirs to decide. */
    public void setIsLoop(boolean isLoop) {}

    /**
     * Uses the framework DatePicker and TimePicker in a plain AlertDialog instead of
     * TimeSelector's own scrolling wheel views.
     */
    public void show() {
        final Calendar c = Calendar.getInstance();
        c.setTime(start);
        final DatePicker date = new DatePicker(context);
        date.setMinDate(start.getTime());
        date.setMaxDate(end.getTime());
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        final TimePicker time = new TimePicker(context);
        time.setIs24HourView(true);
        time.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(c.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(date);
        if (mode == MODE.YMDHM) layout.addView(time);
        new AlertDialog.Builder(context).setView(layout).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        c.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getCurrentHour(), time.getCurrentMinute(), 0);
                        Date picked = c.getTime().before(start) ? start : c.getTime().after(end) ? end : c.getTime();
                        handler.handle(new SimpleDateFormat(mode == MODE.YMDHM ? FORMAT : "yyyy-MM-dd", Locale.CHINA).format(picked));
                    }
                }).show();
    }
}
