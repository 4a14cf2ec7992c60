package app.lambdas;

import kotlin.jvm.functions.Function0;


/**
 * Kind 0 gives the crypto text, kind 1 delegates elsewhere, and any other value gives the tick
 * text.
 */
public final class MiscMessage implements Function0 {
    public final int kind;

    public MiscMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return "Crypto-based authentication not supported.";
        }
        if (kind == 1) {
            // The channel's close callback has nothing to release.
            return kotlin.Unit.INSTANCE;
        }
        return "tick: refreshing QR code and notification count";
    }
}
