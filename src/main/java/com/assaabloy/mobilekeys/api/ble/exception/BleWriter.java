/*
 * Declares a byte sink with raw and framed send paths, an inbound byte hook and a connection-event
 * listener.
 */
package com.assaabloy.mobilekeys.api.ble.exception;

import com.assaabloy.mobilekeys.api.ble.reflect.ConnectionEvent;

public interface BleWriter {
    void writeRaw(byte[] data);

    void setListener(ConnectionEvent connectionEvent);

    void sendBytes(byte[] data);

    void receiveBytes(byte[] data);
}
