package com.telmeno.naosdk.api.external;

/** Asked by the services when a sensor they need must be switched on or calibrated. */
public interface NAOSensorsListener {
    void requiresCompassCalibration();

    void requiresWifiOn();

    void requiresBLEOn();

    void requiresLocationOn();
}
