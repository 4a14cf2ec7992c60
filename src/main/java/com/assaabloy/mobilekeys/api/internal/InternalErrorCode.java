package com.assaabloy.mobilekeys.api.internal;

import com.assaabloy.mobilekeys.api.LorvoTorApiErrorCode;

/** Error codes of the SDK's internal failures, each with the code the app is told. */
public enum InternalErrorCode {
    UNKNOWN_ERROR(LorvoTorApiErrorCode.INTERNAL_ERROR),
    INTERNAL_ERROR(LorvoTorApiErrorCode.INTERNAL_ERROR),
    SDK_BUSY(LorvoTorApiErrorCode.SDK_BUSY),
    API_SESSION_CLOSED(LorvoTorApiErrorCode.INTERNAL_ERROR),
    SECURE_ELEMENT_ERROR(LorvoTorApiErrorCode.INTERNAL_ERROR),
    SERVER_COMMUNICATION_FAILED(LorvoTorApiErrorCode.SERVER_UNREACHABLE),
    DATA_STORAGE_ENCRYPTION_FAILED(LorvoTorApiErrorCode.VAULT_CORRUPT),
    DATA_STORAGE_DECRYPTION_FAILED(LorvoTorApiErrorCode.VAULT_CORRUPT);

    private final LorvoTorApiErrorCode apiErrorCode;

    InternalErrorCode(LorvoTorApiErrorCode apiErrorCode) {
        this.apiErrorCode = apiErrorCode;
    }

    public LorvoTorApiErrorCode apiErrorCode() {
        return apiErrorCode;
    }
}
