/*
 * Supplies a fixed enqueue log message; it holds no state, so every call returns the same text.
 */
package app.di3;

import kotlin.jvm.functions.Function0;

public final class EnqueueLogSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return "startQrCodeReplenishmentWorker: Enqueueing work...";
    }
}
