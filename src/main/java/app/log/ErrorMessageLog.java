/*
 * Holds an error code and lazily returns "getErrorMessage: errorCode: " followed by it, with a
 * colon instead of an equals sign.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class ErrorMessageLog implements Function0<Object> {
    public final int errorCode;

    public ErrorMessageLog(int errorCode) {
        this.errorCode = errorCode;
    }

    public final Object invoke() {
        return "getErrorMessage: errorCode: " + errorCode;
    }
}
