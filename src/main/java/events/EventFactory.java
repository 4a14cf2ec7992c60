/*
 * Returns Unit for types 0 and 1 and for any type other than 2, and for type 2 a fixed text
 * reporting a failed cache deletion, so callers get a message string only for type 2.
 */
package events;

import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel;

import mu.KLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventFactory implements Function0 {
    // Selects which of the shared bodies invoke() runs
    public final int type;

    public EventFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return "deleteCache: Failed to delete cache.";
            default: {
                KLogger deferredChecks = AppProtectionViewModel.deferredChecks;
                return Unit.INSTANCE;
            }
        }
    }
}
