package com.assaabloy.mobilekeys.endpointApi.dto;

import java.util.Locale;

/**
 * The endpoint properties reported to the provisioning server. {@link #toString()} gives the name the property has on
 * the wire (lower camel case of the constant's name).
 */
public enum EndpointApiProperty {
    ACCESS_TOKEN,
    PUSH_ID,
    PUSH_PROVIDER,
    APPLICATION_ID,
    APPLICATION_VERSION,
    APP_ID_FOR_NOTIFICATION,
    MOBILE_SDK_VERSION,
    OS_VERSION,
    DEVICE_MANUFACTURER,
    DEVICE_MODEL,
    SIM_OPERATOR,
    BLE_CAPABILITY,
    NFC_CAPABILITY,
    HCE_CAPABILITY,
    OPEN_MOBILE_API,
    ROOT_DETECTED,
    SECURE_ELEMENT_TYPE,
    SECURE_ELEMENT_ISSUER_ID,
    SSD_DIVERSIFICATION_DATA,
    HASH_ALG,
    ENC_ALG,
    FILE_SYSTEM_SIZE,
    FILE_SYSTEM_VERSION,
    SEOS_VERSION,
    TOOLS_VERSION,
    SNMP_USERNAME,
    ENDPOINT_ID;

    private final String wireName;

    EndpointApiProperty() {
        StringBuilder builder = new StringBuilder();
        boolean upper = false;
        for (char c : name().toLowerCase(Locale.ROOT).toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                builder.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        wireName = builder.toString();
    }

    @Override
    public String toString() {
        return wireName;
    }
}
