/*
 * Declares the calls a session owner receives: state changes, boolean checks on a DeviceSession or
 * a device id, channel creation, session updates, and start, stop and reset notices.
 * BleSessionHandler stores one instance and returns it from getListener.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

import com.assaabloy.mobilekeys.api.ble.SessionState;
import com.assaabloy.mobilekeys.api.ble.exception.BleChannel;
import com.assaabloy.mobilekeys.api.ble.scanning.DeviceSession;

/**
 * Callbacks for BLE session.
 */
public interface SessionListener {

	void onStateChanged(SessionState sessionState);

	boolean canAccept(DeviceSession deviceSession);

	BleChannel createSession(DeviceSession deviceSession);

	void updateSession(DeviceSession deviceSession, SessionState sessionState);

	boolean isAllowed(String deviceId);

	void onStarted();

	void onStopped();

	void onReset();
}
