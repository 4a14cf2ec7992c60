/*
 * Four no-argument callbacks that switch scanning off or on and report that a scan started or
 * stopped.
 */
package com.assaabloy.mobilekeys.api.ble.signal.callback;

public interface ModeChangeListener {
    void disableScanning();
    void enableScanning();
    void onScanStarted();
    void onScanStopped();
}
