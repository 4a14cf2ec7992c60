/*
 * Returns, on invoke(), Unit for kind 0 or a fixed string naming the database file for every other
 * kind; nothing beyond the kind is stored.
 */
package app.ui;

import holder2.LazyHolder;
import mu.KLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyDatabaseNameLog implements Function0 {
    public final int kind;

    public LazyDatabaseNameLog(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                KLogger eventChannel = LazyHolder.INSTANCE.getLazyInstance();
                return "provideLockerRequestInfoDatabase: name = \"LockerRequestInfoDatabase.db\"";
        }
    }
}
