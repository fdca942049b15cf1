package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the older back end are epoch seconds (as numbers or numeric strings). getCurrentTime is
 * in the same unit; getListTime and isSameDay take milliseconds.
 */
public class TimeUtil {
    private static final String FULL = "yyyy-MM-dd HH:mm";

    private TimeUtil() {
    }

    /** Now, in epoch seconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** Today's midnight, in epoch seconds. */
    public static long getTimesmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    private static long seconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        return Long.parseLong(time.trim());
    }

    public static String parseTimeFormat(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static String parseTimeYMD(long seconds) {
        return parseTimeFormat(seconds, "yyyy-MM-dd");
    }

    public static String parseTimeYMD(String seconds) {
        return parseTimeYMD(seconds(seconds));
    }

    public static String parseTimeYMDDot(String seconds) {
        return parseTimeFormat(seconds(seconds), "yyyy.MM.dd");
    }

    public static String timeFormatYMDN(String seconds) {
        return parseTimeFormat(seconds(seconds), "yyyy年MM月dd日");
    }

    public static String timeFormatMD(long seconds) {
        return parseTimeFormat(seconds, "MM月dd日");
    }

    /** Epoch seconds as "yyyy-MM-dd HH:mm". */
    public static String parseTime(String seconds) {
        return parseTimeFormat(seconds(seconds), FULL);
    }

    public static String parseTime(long seconds) {
        return parseTimeFormat(seconds, FULL);
    }

    /**
     * A "yyyy-MM-dd HH:mm" time as the lists show it: the time of day for today, 昨天 for
     * yesterday, month-day this year, the date otherwise.
     */
    public static String timeformat(String time) {
        try {
            Date date = new SimpleDateFormat(FULL, Locale.CHINA).parse(time);
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            Calendar now = Calendar.getInstance();
            if (isSameDay(date.getTime())) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            }
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            }
            if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** A message time (epoch seconds) for the chat list. */
    public static String msgTimeFormat(String seconds) {
        return timeformat(parseTime(seconds));
    }

    public static String msgTimeFormat(long seconds) {
        return timeformat(parseTime(seconds));
    }

    /**
     * How long ago, from epoch milliseconds: 刚刚, minutes, hours, days (under a week), then the
     * date.
     */
    public static String getListTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        }
        if (diff < 7 * 86_400_000L) {
            return diff / 86_400_000L + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** A live start time (epoch seconds) as month-day and time. */
    public static String formatLiveTime(String seconds) {
        return parseTimeFormat(seconds(seconds), "MM月dd日 HH:mm");
    }

    /** A live start time (epoch seconds): the time of day when today, else month-day and time. */
    public static String liveTimeFormat(String seconds) {
        long s = seconds(seconds);
        if (isSameDay(s * 1000)) {
            return "今天 " + parseTimeFormat(s, "HH:mm");
        }
        return parseTimeFormat(s, "MM-dd HH:mm");
    }

    /** True when the epoch-millisecond time is today. */
    public static boolean isSameDay(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static String getFormatDateTime(Context context) {
        return DateUtils.formatDateTime(context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    }
}
