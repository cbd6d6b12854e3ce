/*
 * Writes error and debug lines to the Android log, under the tag LoggerUtils unless a tag is
 * given.
 */
package com.telvivik.baselib.utils;

import android.util.Log;

public class LoggerUtils {

    private static final String TAG = "LoggerUtils";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // Log refuses a null message
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
