package com.telvivik.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvivik.baselib.base.BaseApplication;

/**
 * The app's settings, kept in SharedPreferences (Android caches the file per name).
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return new SPUtils(BaseApplication.getAppContext());
    }

    /** the value saved under key, or "" when there is none */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
