package com.assaabloy.mobilekeys.api;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;

import java.util.Set;

/** What this device model was verified to do with mobile keys: NFC, and the BLE opening types. */
public interface DeviceEligibility {

    /** Whether every BLE opening type was verified. */
    boolean bleVerified();

    boolean nfcVerified();

    RssiSensitivity recommendedRssiSensitivity();

    boolean supportsSeamless();

    /** Whether doors open by tapping: over NFC or by BLE proximity. */
    boolean supportsTap();

    boolean supportsTwistAndGo();

    Set<OpeningType> verifiedBleOpeningTypes();
}
