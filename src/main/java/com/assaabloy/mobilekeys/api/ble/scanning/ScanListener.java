/*
 * Listener with four no-argument callbacks for connect, disconnect, authenticate and close events.
 */
package com.assaabloy.mobilekeys.api.ble.scanning;

public interface ScanListener {
    void onConnect();

    void onDisconnect();

    void onAuthenticate();

    void onClose();
}
