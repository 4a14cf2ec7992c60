/*
 * Declares a BLE link that can be opened, closed, matched to a device, sized by MTU and used to
 * exchange bytes.
 */
package com.assaabloy.mobilekeys.api.ble.exception;

import com.assaabloy.mobilekeys.api.ble.Device;

public interface BleChannel {
    boolean isOpen();

    void connect();

    void disconnect();

    boolean matches(Device device);

    void setMtu(int mtu);

    void write(byte[] data);

    byte[] read();
}
