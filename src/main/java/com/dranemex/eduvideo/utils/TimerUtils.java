/*
 * Turns epoch seconds into a date-and-time string to the minute, in the device's time zone; the
 * seconds are multiplied by 1000 because Date takes milliseconds.
 */
package com.dranemex.eduvideo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Epoch seconds as a date and time.
 */
public class TimerUtils {
    private TimerUtils() {
    }

    public static String timeToDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
