/*
 * Connects to the Sunmi terminal's built-in printer service and prints order receipts on it.
 * BaseApplication.onCreate starts the binding. The callback stores the service and moves
 * sunmiPrinter from CheckSunmiPrinter to FoundSunmiPrinter or LostSunmiPrinter, and a failed bind
 * sets NoSunmiPrinter. printExample turns an order into raw bytes with BLEPrintUtil.print and
 * sends them, and does nothing while no service is connected.
 */
package com.telvivik.baselib.utils;

import android.content.Context;
import android.os.RemoteException;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.telvivik.baselib.bean.PrintOrderDeatil;
import com.telvivik.common.utils.BLEPrintUtil;

/**
 * The Sunmi terminal's built-in printer.
 */
public class SunmiPrintHelper {

    public static final int NoSunmiPrinter = 0;
    public static final int CheckSunmiPrinter = 1;
    public static final int FoundSunmiPrinter = 2;
    public static final int LostSunmiPrinter = 3;

    private static SunmiPrintHelper instance;

    /** what the search for the built-in printer found */
    public int sunmiPrinter = CheckSunmiPrinter;
    private SunmiPrinterService sunmiPrinterService;

    public static synchronized SunmiPrintHelper getInstance() {
        if (instance == null) {
            instance = new SunmiPrintHelper();
        }
        return instance;
    }

    /** looks for the built-in printer's service */
    public void initSunmiPrinterService(Context context) {
        boolean found = InnerPrinterManager.getInstance().bindService(context, new InnerPrinterCallback() {
            @Override
            protected void onConnected(SunmiPrinterService service) {
                sunmiPrinterService = service;
                sunmiPrinter = FoundSunmiPrinter;
            }

            @Override
            protected void onDisconnected() {
                sunmiPrinterService = null;
                sunmiPrinter = LostSunmiPrinter;
            }
        });
        // A false return means no binding was made; without this line the state would stay
        // CheckSunmiPrinter.
        if (!found) {
            sunmiPrinter = NoSunmiPrinter;
        }
    }

    /** prints the order's receipt on the built-in printer */
    public void printExample(PrintOrderDeatil order) {
        if (sunmiPrinterService == null) {
            return;
        }
        try {
            // A null callback means the result of the send is not reported. A RemoteException is
            // logged and that receipt is not printed.
            sunmiPrinterService.sendRAWData(BLEPrintUtil.print(order), null);
        } catch (RemoteException e) {
            LoggerUtils.e("SunmiPrintHelper", e.toString());
        }
    }
}
