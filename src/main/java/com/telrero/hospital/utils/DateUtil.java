package com.telrero.hospital.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts as the screens show and send them: days as yyyy-MM-dd, times as yyyy-MM-dd HH:mm:ss.
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parseDay(String day) throws ParseException {
        return new SimpleDateFormat(DAY, Locale.CHINA).parse(day.trim());
    }

    /** Today, yyyy-MM-dd. */
    public static String getCurrentDate() {
        return format(DAY, new Date());
    }

    /** Now, yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentDateS() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** Fourteen days from today, yyyy-MM-dd. */
    public static String getAfterTwoWeeksDayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 14);
        return format(DAY, calendar.getTime());
    }

    /** A time in milliseconds as yyyy-MM-dd. */
    public static String getDateByLongTime(Long time) {
        return format(DAY, new Date(time));
    }

    /**
     * Whether the range startDate..endDate is in order: endDate is the same day as startDate or
     * later. Days may be written without zero padding (2024-3-5). When either text is not a date
     * there is nothing to compare and the range is accepted.
     */
    public static boolean isAfterDate(String startDate, String endDate) {
        try {
            return !parseDay(endDate).before(parseDay(startDate));
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }

    /** The weekday of a yyyy-MM-dd day, e.g. "星期一"; "" when the text is not a date. */
    public static String getWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseDay(date));
            return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static String getWeekByDateStr(String date) {
        return getWeek(date);
    }

    /**
     * A chat message time: HH:mm today, 昨天 HH:mm yesterday, MM-dd HH:mm earlier this year,
     * yyyy-MM-dd HH:mm before that.
     */
    public static String getNewChatTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Date date = then.getTime();
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", date);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format("HH:mm", date);
        }
        if (days == 1) {
            return "昨天 " + format("HH:mm", date);
        }
        return format("MM-dd HH:mm", date);
    }
}
