package com.assaabloy.mobilekeys.api;

/** Error codes the SDK reports to the app. */
public enum LorvoTorApiErrorCode {
    /** A failure inside the SDK. */
    INTERNAL_ERROR,
    /** The SDK is running another transaction. */
    SDK_BUSY,
    /** The provisioning server could not be reached or refused the request. */
    SERVER_UNREACHABLE,
    /** The SDK's encrypted storage could not be read or written. */
    VAULT_CORRUPT
}
