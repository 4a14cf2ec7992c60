/*
 * Captures an int error code and returns it in a processEndPointCatchingExceptions log line, e.g.
 * 404 gives "errorCode = 404".
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class ErrorCodeProcessLogMessage implements Function0<Object> {
    public final int errorCode;

    public ErrorCodeProcessLogMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public final Object invoke() {
        return "processEndPointCatchingExceptions: errorCode = " + errorCode;
    }
}
