/*
 * Supplies one of three values by kind: 0 gives the AppExecutors instance held by InstanceHolder,
 * 1 gives a log prefix string, and any other kind gives a busy-state log message.
 */
package app.executor;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier implements Function0 {
    public final int kind;

    public LogMessageSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AppExecutors.InstanceHolder.INSTANCE;
            case 1:
                return ">>>>>HID log ";
            default:
                return "fetchAccountList: onBusy...";
        }
    }
}
