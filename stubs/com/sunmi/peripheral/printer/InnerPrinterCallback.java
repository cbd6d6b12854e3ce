/*
 * Stand-in for the Sunmi built-in printer library (see InnerPrinterManager).
 */
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
