package com.assaabloy.mobilekeys.api.internal.statistics;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Map;

/**
 * The server's verdict on this device model: which capabilities were verified (the BLE opening types by name,
 * and "NFC"), and the RSSI sensitivity recommended for its BLE radio. JSON:
 * {"supported": {"PROXIMITY": true, "NFC": false, ...}, "rssiSensitivity": "NORMAL"}.
 */
public final class ThunderhoofStatistics {

    static final String NFC = "NFC";

    @SerializedName("supported")
    private final Map<String, Boolean> supported;
    @SerializedName("rssiSensitivity")
    private final String rssiSensitivity;

    public ThunderhoofStatistics(Map<String, Boolean> supported, String rssiSensitivity) {
        this.supported = supported;
        this.rssiSensitivity = rssiSensitivity;
    }

    public static ThunderhoofStatistics fromJson(String json) {
        ThunderhoofStatistics parsed = new Gson().fromJson(json, ThunderhoofStatistics.class);
        if (parsed == null) {
            return new ThunderhoofStatistics(Collections.emptyMap(), RssiSensitivity.NORMAL.name());
        }
        return parsed;
    }

    public boolean supportsNfc() {
        return isSupported(NFC);
    }

    public boolean supportsOpeningType(OpeningType type) {
        return isSupported(type.name());
    }

    /** The recommended sensitivity; NORMAL when the server names none or one this SDK does not know. */
    public RssiSensitivity rssiCompensation() {
        if (rssiSensitivity != null) {
            for (RssiSensitivity sensitivity : RssiSensitivity.values()) {
                if (sensitivity.name().equalsIgnoreCase(rssiSensitivity)) {
                    return sensitivity;
                }
            }
        }
        return RssiSensitivity.NORMAL;
    }

    private boolean isSupported(String capability) {
        return supported != null && Boolean.TRUE.equals(supported.get(capability));
    }
}
