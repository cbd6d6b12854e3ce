/*
 * Stand-in for the Sunmi built-in printer library (see InnerPrinterManager).
 */
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

public interface SunmiPrinterService {

    /** sends ESC/POS bytes to the printer */
    void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException;
}
