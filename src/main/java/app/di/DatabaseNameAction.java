package app.di;

import mu.KLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log supplier; only kind 0 yields text, all other kinds return Unit.
 */
public final class DatabaseNameAction implements Function0 {
    public final int kind;
    public DatabaseNameAction(final int k) {
        kind = k;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            /* provideQrCodeDatabase: name = "GYM_QR_CODES" */
            case 0: final KLogger tracer = TracerHolder.tracer;
            return "provideQrCodeDatabase: name = \"GYM_QR_CODES\"";
            
            case 1: return Unit.INSTANCE;
            
            default: return Unit.INSTANCE;
        }
    }
}
