/*
 * Gives the current time in milliseconds and formats a millisecond time as local date-time text,
 * in the default locale and time zone.
 */
package com.telvivik.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
