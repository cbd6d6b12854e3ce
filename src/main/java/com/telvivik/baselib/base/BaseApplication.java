/*
 * Starts the libraries once at process start and keeps itself in a static field, so getInstance
 * and getAppContext reach it from anywhere. EasyHttp takes its base URL from the base_url string,
 * and the Sunmi printer search begins here.
 */
package com.telvivik.baselib.base;

import android.app.Application;
import android.content.Context;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.hjq.toast.ToastUtils;
import com.telvivik.baselib.R;
import com.telvivik.baselib.utils.SunmiPrintHelper;
import com.zhouyou.http.EasyHttp;

/**
 * The application: starts the libraries and holds the connected BLE printer.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** the BLE printer that BLEPrintUtil connected to */
    public BleDevice bleDevice;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the libraries start; getAppContext dereferences this field and throws
        // NullPointerException if it runs before this line.
        instance = this;
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(getString(R.string.base_url));
        ToastUtils.init(this);
        BleManager.getInstance().init(this);
        SunmiPrintHelper.getInstance().initSunmiPrinterService(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
