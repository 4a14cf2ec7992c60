package com.assaabloy.mobilekeys.api;

import android.app.Notification;

import com.assaabloy.mobilekeys.api.ble.Reader;

import java.util.List;

/** Scanning for readers and the readers seen, as the BLE layer of the SDK offers them. */
public interface ReaderConnectionController {
    void startScanning();

    /** Scans while the app is in the background, shown to the user by the given notification. */
    void startForegroundScanning(Notification notification);

    void stopScanning();

    boolean isScanning();

    List<Reader> listReaders();

    /** Lets readers reach the phone over NFC: enables the SDK's host card emulation service. */
    void enableHce();
}
