package com.assaabloy.mobilekeys.api;

/** The kind of work that a progress event of a transaction reports. */
public enum ProgressType {
    MOBILE_KEY_ISSUE,
    MOBILE_KEY_UPDATE,
    MOBILE_KEY_REVOKE,
    ENDPOINT_TEARDOWN
}
