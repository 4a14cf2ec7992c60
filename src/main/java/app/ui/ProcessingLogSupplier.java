/*
 * Gives Unit for kinds 0 and 1 and a fixed unexpected-error log message for every other kind.
 */
package app.ui;

import app.log.ApiResponseHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mu.KLogger;

public final class ProcessingLogSupplier implements Function0 {
    public final int kind;

    public ProcessingLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 2 and above, plus negatives, get the error message.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                KLogger eventChannel = ApiResponseHandler.logger;
                return "processEndPointCatchingExceptions: Unexpected error.";
        }
    }
}
