package app.di;

import mu.KLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log supplier; kinds 0 and 2 yield text, all other kinds return Unit.
 */
public final class DatabaseNameAction implements Function0 {
    public final int kind;
    /** The database name captured for kind 2 (unused by the other kinds). */
    public final String name;
    public DatabaseNameAction(final String name, final int k) {
        this.name = name;
        kind = k;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            /* provideQrCodeDatabase: name = "GYM_QR_CODES" */
            case 0: final KLogger tracer = TracerHolder.tracer;
            return "provideQrCodeDatabase: name = \"GYM_QR_CODES\"";
            
            case 1: return Unit.INSTANCE;

            /* provideChatDatabase: name = "chat-<userId>.db" */
            case 2: return "provideChatDatabase: name = " + name;
            
            default: return Unit.INSTANCE;
        }
    }
}
