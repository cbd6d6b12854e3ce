/*
 * Reads a string resource through the context's resources.
 */
package com.telvivik.baselib.utils;

import android.content.Context;

public class UiUtils {

    public static String getResStr(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
