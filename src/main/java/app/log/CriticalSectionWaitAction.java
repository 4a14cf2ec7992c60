/*
 * Variant 0 returns Unit, acting as an empty callback, while any other variant returns the
 * waiting-for-lock log message.
 */
package app.log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CriticalSectionWaitAction implements Function0<Object> {
    public final int variant;

    public CriticalSectionWaitAction(int i) {
        this.variant = i;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return "criticalSection: waiting for lock...";
        }
    }
}
