/*
 * No-argument function that returns Unit for every variant except 2, which reads the logger held
 * by PrefsCache and returns a fixed compress message.
 */
package app.ui;

import app.log.PrefsCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mu.KLogger;

public final class UnitLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    public UnitLogSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KLogger invokeCompress;
        // Variants 0 and 1 and the default behave identically; only variant 2 differs.
        switch (variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                invokeCompress = PrefsCache.logger;
                return "compress:";
            default:
                return Unit.INSTANCE;
        }
    }
}
