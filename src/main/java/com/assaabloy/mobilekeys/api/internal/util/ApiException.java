package com.assaabloy.mobilekeys.api.internal.util;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;

/** A failure inside the SDK, carrying its {@link InternalErrorCode}. */
public class ApiException extends RuntimeException {
    private final InternalErrorCode errorCode;

    public ApiException(InternalErrorCode errorCode) {
        this(errorCode, null, null);
    }

    public ApiException(InternalErrorCode errorCode, String message) {
        this(errorCode, null, message);
    }

    public ApiException(InternalErrorCode errorCode, Throwable cause) {
        this(errorCode, cause, null);
    }

    public ApiException(InternalErrorCode errorCode, Throwable cause, String message) {
        super(message != null ? message : String.valueOf(errorCode), cause);
        this.errorCode = errorCode;
    }

    public InternalErrorCode getErrorCode() {
        return errorCode;
    }
}
