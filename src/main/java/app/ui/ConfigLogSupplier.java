/*
 * No-argument function with two fixed results: variant 0 returns Unit, and any other value reads
 * the shared logger held by ProviderHolder and returns a constant configuration message.
 */
package app.ui;

import app.listener.ProviderHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mu.KLogger;

public final class ConfigLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    public ConfigLogSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KLogger invokeLog;
        switch (variant) {
            case 0:
                // Returns Unit rather than text, so callers cannot assume a String result.
                return Unit.INSTANCE;
            default:
                invokeLog = ProviderHolder.provider;
                return "configured MobileAccessManager...";
        }
    }
}
