/*
 * Stand-in for the FastBle library (com.clj.fastble, not served) and the BLE receipt printer
 * behind it, a device: the members that this app calls. Any valid Bluetooth address connects;
 * a write is handed on in 20-byte packets, each acknowledged on the main thread.
 * Like a BLE characteristic, a device takes one write at a time: a write while an earlier one is
 * still sending sends nothing and fails; the device is free again before its last packet's ack.
 * An empty write fails, as the library's does, and holds nothing.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BleManager {

    private static final int PACKET_SIZE = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> connected = new HashSet<>();
    private final Set<String> sending = new HashSet<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** a new application starts with no connections */
    public void init(Application app) {
        connected.clear();
        sending.clear();
    }

    public boolean isConnected(String mac) {
        return connected.contains(mac);
    }

    public void connect(String mac, BleGattCallback callback) {
        callback.onStartConnect();
        main.post(() -> {
            if (BluetoothAdapter.checkBluetoothAddress(mac)) {
                connected.add(mac);
                callback.onConnectSuccess(new BleDevice(mac), null, 0);
            } else {
                callback.onConnectFail(new BleDevice(mac), new BleException("no printer at " + mac));
            }
        });
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data,
                      BleWriteCallback callback) {
        if (device == null || !isConnected(device.getMac())) {
            main.post(() -> callback.onWriteFailure(new BleException("This device not connect!")));
            return;
        }
        int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        if (total == 0) {
            main.post(() -> callback.onWriteFailure(new BleException("the data to be written is empty")));
            return;
        }
        if (!sending.add(device.getMac())) {
            main.post(() -> callback.onWriteFailure(new BleException("This device is busy!")));
            return;
        }
        for (int i = 0; i < total; i++) {
            int current = i + 1;
            byte[] packet = Arrays.copyOfRange(data, i * PACKET_SIZE, Math.min(current * PACKET_SIZE, data.length));
            main.post(() -> {
                if (current == total) {
                    sending.remove(device.getMac());
                }
                callback.onWriteSuccess(current, total, packet);
            });
        }
    }
}
