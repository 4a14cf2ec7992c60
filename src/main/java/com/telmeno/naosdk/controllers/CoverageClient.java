/*
 * Receives coverage callbacks for AndroidCoverageService and acts on that service's shared fields.
 * A beacon enter ends pending scan callbacks with onTimeout, marks and notifies the beacon area
 * enter and stops the service; an exit delegates to exitCoverageRegion, and an enter timeout also
 * stops the service. Errors are only logged.
 */
package com.telmeno.naosdk.controllers;

import app.sensing.BleScanCallback;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOCoverageClient;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOWakeUpNotifier;

import java.lang.ref.WeakReference;

import app.location2.BluetoothListenerRegistry;

public final class CoverageClient extends INAOCoverageClient {

    private final AndroidCoverageService locationService;

    public CoverageClient(AndroidCoverageService locationService) {
        this.locationService = locationService;
    }

    @Override
    public void onBeaconCoverageEnter(String beaconId) {
        Log.restricted(locationService.logTag, ">> onBeaconCoverageEnter: " + beaconId);

        // Callbacks whose weak references were cleared are skipped.
        if (BluetoothListenerRegistry.pendingReferences != null) {
            for (WeakReference<BleScanCallback> item: BluetoothListenerRegistry.pendingReferences) {
                BleScanCallback bleScanCallback = item.get();
                if (bleScanCallback != null) bleScanCallback.onTimeout();
            }
        }
        // The notifier is built from the context the service saved in onStartCommand.
        NAOWakeUpNotifier intentNotifier = BluetoothListenerRegistry.createNotifier(locationService.context);
        // Both guards compare lastAction with != against the exit-check literal; when that
        // comparison is false the enter is neither notified nor followed by a stop.
        if (intentNotifier != null  && locationService.lastAction != "action_check_exit") {
            locationService.beaconAreaEntered = true;
            intentNotifier.onEnterBeaconArea();
        }

        if (locationService.lastAction != "action_check_exit") locationService.stopCurrentService();
    }

    @Override
    public void onBeaconCoverageExit() {
        Log.restricted(locationService.logTag, ">> onBeaconCoverageExit");
        // Exit handling, including the delayed stop, lives in the service.
        locationService.exitCoverageRegion(locationService.context);
    }

    @Override
    public void onError(NAOERRORCODE errorCode, String errorMessage) {
        Log.alwaysError(locationService.logTag, "Error: " + errorCode + " " + errorMessage);
    }

    @Override
    public void setEnterEventTimeout(int timeoutSeconds) {
        Log.restricted(locationService.logTag, ">> setEnterEventTimeout");
        if (locationService.lastAction != "action_check_exit") locationService.stopCurrentService();
    }
}
