package com.assaabloy.mobilekeys.api.ble.util;

/** Readable names of the status codes Android's GATT callbacks report, for the logs. */
public final class GattErrors {
    private GattErrors() {
    }

    /** Name of a GATT operation status. */
    public static String gattStatusToMessage(int status) {
        switch (status) {
            case 0: return "GATT_SUCCESS";
            case 1: return "GATT_INVALID_HANDLE";
            case 2: return "GATT_READ_NOT_PERMITTED";
            case 3: return "GATT_WRITE_NOT_PERMITTED";
            case 5: return "GATT_INSUFFICIENT_AUTHENTICATION";
            case 6: return "GATT_REQUEST_NOT_SUPPORTED";
            case 7: return "GATT_INVALID_OFFSET";
            case 8: return "GATT_INSUFFICIENT_AUTHORIZATION";
            case 13: return "GATT_INVALID_ATTRIBUTE_LENGTH";
            case 15: return "GATT_INSUFFICIENT_ENCRYPTION";
            case 133: return "GATT_ERROR";
            case 143: return "GATT_CONNECTION_CONGESTED";
            case 257: return "GATT_FAILURE";
            default: return "GATT_UNKNOWN(" + status + ")";
        }
    }

    /** Name of the status of a connection state change. */
    public static String gattConnectionStatusToMessage(int status) {
        switch (status) {
            case 0: return "CONNECTION_SUCCESS";
            case 8: return "CONNECTION_TIMEOUT";
            case 19: return "CONNECTION_TERMINATED_BY_PEER";
            case 22: return "CONNECTION_TERMINATED_BY_LOCAL_HOST";
            case 34: return "CONNECTION_LMP_RESPONSE_TIMEOUT";
            case 62: return "CONNECTION_FAILED_TO_ESTABLISH";
            case 133: return "CONNECTION_GATT_ERROR";
            default: return gattStatusToMessage(status);
        }
    }

    /** Name of a connection state ({@code BluetoothProfile.STATE_*}). */
    public static String connectionStateToString(int state) {
        switch (state) {
            case 0: return "STATE_DISCONNECTED";
            case 1: return "STATE_CONNECTING";
            case 2: return "STATE_CONNECTED";
            case 3: return "STATE_DISCONNECTING";
            default: return "STATE_UNKNOWN(" + state + ")";
        }
    }
}
