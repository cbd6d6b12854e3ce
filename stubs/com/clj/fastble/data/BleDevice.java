/*
 * Part of the FastBle stand-in (see com.clj.fastble.BleManager).
 */
package com.clj.fastble.data;

public class BleDevice {

    private final String mac;

    public BleDevice(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
