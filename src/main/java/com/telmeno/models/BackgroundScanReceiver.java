package com.telmeno.models;

import com.telmeno.naosdk.controllers.WakeUpReceiver;

/**
 * Receives the background Bluetooth LE scan results up to Android 11 (later versions deliver them
 * to WakeUpReceiver itself), and handles them as WakeUpReceiver does.
 */
public class BackgroundScanReceiver extends WakeUpReceiver {
}
