package com.assaabloy.mobilekeys.api;

import com.assaabloy.mobilekeys.endpointApi.dto.SeosCommandType;

/** The kind of work that a progress event of a transaction reports. */
public enum ProgressType {
    MOBILE_KEY_ISSUE,
    MOBILE_KEY_UPDATE,
    MOBILE_KEY_REVOKE,
    ENDPOINT_TEARDOWN;

    /** The progress a command of the provisioning server makes; null for a command that changes nothing (a poll). */
    public static ProgressType fromCommandType(SeosCommandType commandType) {
        switch (commandType) {
            case ISSUE:
                return MOBILE_KEY_ISSUE;
            case UPDATE:
                return MOBILE_KEY_UPDATE;
            case REVOKE:
                return MOBILE_KEY_REVOKE;
            case UNINSTALL:
                return ENDPOINT_TEARDOWN;
            default:
                return null;
        }
    }
}
