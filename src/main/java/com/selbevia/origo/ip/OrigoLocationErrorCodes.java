package com.selbevia.origo.ip;

import com.telmeno.naosdk.api.external.NAOERRORCODE;

/** Errors that the Origo location tracker reports; positioning-engine errors are translated to these. */
public enum OrigoLocationErrorCodes {
    ORIGO_LOCATION_GENERIC_ERROR,
    ORIGO_LOCATION_COMPASS_CALIBRATION_REQUIRED,
    ORIGO_LOCATION_BLE_ON_REQUIRED,
    ORIGO_LOCATION_WIFI_ON_REQUIRED,
    ORIGO_LOCATION_GPS_ON_REQUIRED;

    /** The engine's error codes carry no more detail than a generic failure. */
    public static OrigoLocationErrorCodes fromNaoError(NAOERRORCODE code) {
        switch (code) {
            case GENERIC_ERROR:
            default:
                return ORIGO_LOCATION_GENERIC_ERROR;
        }
    }
}
