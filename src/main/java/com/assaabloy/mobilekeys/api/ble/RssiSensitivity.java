package com.assaabloy.mobilekeys.api.ble;

/** How strong a reader's signal must be before it counts as close. */
public enum RssiSensitivity {
    LOW,
    NORMAL,
    HIGH
}
