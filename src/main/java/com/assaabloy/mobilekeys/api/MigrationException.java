package com.assaabloy.mobilekeys.api;

import com.assaabloy.mobilekeys.api.internal.util.ApiException;

/** A step of the SDK's storage upgrade failed. */
public class MigrationException extends LorvoTorException {
    public MigrationException(String message) {
        super(message, LorvoTorApiErrorCode.INTERNAL_ERROR, null);
    }

    public MigrationException(String message, ApiException cause) {
        super(message, cause.getErrorCode().apiErrorCode(), cause);
    }
}
