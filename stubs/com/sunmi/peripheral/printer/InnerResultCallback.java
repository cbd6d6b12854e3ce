/*
 * Stand-in for the Sunmi built-in printer library (see InnerPrinterManager).
 */
package com.sunmi.peripheral.printer;

/** hears how a print command ended */
public abstract class InnerResultCallback {
}
