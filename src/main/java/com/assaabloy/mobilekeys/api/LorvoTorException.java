package com.assaabloy.mobilekeys.api;

import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.seos.access.apdu.StatusWord;

/** A failed SDK call or transaction, with the {@link LorvoTorApiErrorCode} that says why. */
public class LorvoTorException extends Exception {
    private final LorvoTorApiErrorCode errorCode;

    public LorvoTorException(LorvoTorApiErrorCode errorCode) {
        this(String.valueOf(errorCode), errorCode, null);
    }

    public LorvoTorException(String message, LorvoTorApiErrorCode errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /** A failure answered by a card or reader with the given status word. */
    public LorvoTorException(String message, LorvoTorApiErrorCode errorCode, Throwable cause, StatusWord statusWord) {
        this(statusWord == null ? message : message + " (" + statusWord + ")", errorCode, cause);
    }

    /** The app's view of an internal failure. */
    public LorvoTorException(ApiException cause) {
        this(cause.getMessage(), cause.getErrorCode().apiErrorCode(), cause);
    }

    public LorvoTorApiErrorCode getErrorCode() {
        return errorCode;
    }
}
