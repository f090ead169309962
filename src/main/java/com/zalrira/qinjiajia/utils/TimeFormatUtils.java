package com.zalrira.qinjiajia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers for the server's "yyyy-MM-dd HH:mm:ss" times, and the server clock: setDifTime
 * records how far the device clock is from the server's, and getCurTime gives the server's now.
 */
public class TimeFormatUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final TimeFormatUtils instance = new TimeFormatUtils();
    /**
     * Server time minus device time, in milliseconds.
     */
    private long difTime;

    private TimeFormatUtils() {
    }

    public static TimeFormatUtils getInstance() {
        return instance;
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it cannot be read.
     */
    public long stringDateToLong(String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Records the server's current time; an unreadable time keeps the previous difference.
     */
    public void setDifTime(String serverTime) {
        long time = stringDateToLong(serverTime);
        if (time > 0) {
            difTime = time - System.currentTimeMillis();
        }
    }

    /**
     * The server's current time in milliseconds.
     */
    public long getCurTime() {
        return System.currentTimeMillis() + difTime;
    }

    /**
     * e.g. "09:05".
     */
    public String formatHour(long time) {
        return format("HH:mm", time);
    }

    /**
     * e.g. "星期一 09:05".
     */
    public String formatWeekHour(long time) {
        return format("EEEE HH:mm", time);
    }

    /**
     * e.g. "2019-05-06 09:05".
     */
    public String formatYears(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    private String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public boolean isSameDate(Date date1, Date date2) {
        return format("yyyyMMdd", date1.getTime()).equals(format("yyyyMMdd", date2.getTime()));
    }

    /**
     * Whether both dates fall in the same Monday-to-Sunday week.
     */
    public boolean isSameWeek(Date date1, Date date2) {
        return isSameDate(getMonday(date1), getMonday(date2));
    }

    private Date getMonday(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar.getTime();
    }
}
