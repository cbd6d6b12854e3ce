/*
 * Stand-in for the Sunmi terminal's built-in printer service (a device; its library is not served).
 * This machine has no built-in printer, so bindService finds none.
 */
package com.sunmi.peripheral.printer;

import android.content.Context;

public class InnerPrinterManager {

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    /** binds to the built-in printer's service; false when the terminal has none */
    public boolean bindService(Context context, InnerPrinterCallback callback) {
        return false;
    }
}
