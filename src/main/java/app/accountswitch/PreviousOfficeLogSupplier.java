/*
 * Lazily formats a debug line with the previous office id; for example, 42 gives
 * "setCurrentAccount: previousOfficeId = 42".
 */
package app.accountswitch;

import kotlin.jvm.functions.Function0;

public final class PreviousOfficeLogSupplier implements Function0 {
    public final long previousOfficeId;

    public PreviousOfficeLogSupplier(long previousOfficeId) {
        this.previousOfficeId = previousOfficeId;
    }

    @Override
    public final Object invoke() {
        return "setCurrentAccount: previousOfficeId = " + previousOfficeId;
    }
}
