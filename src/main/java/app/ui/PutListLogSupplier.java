/*
 * Returns Unit for kind 0 and the fixed putList: log message for every other kind.
 */
package app.ui;

import app.log.PrefsCache;

import com.jalletia.one.viewxt.ActivityResultLauncherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mu.KLogger;

public final class PutListLogSupplier implements Function0 {
    public final int kind;

    public PutListLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 yields Unit; any other value, such as 1 or -1, yields the text.
        switch (this.kind) {
            case 0:
                int i = ActivityResultLauncherActivity.NO_TRANSITION;
                return Unit.INSTANCE;
            default:
                KLogger eventChannel = PrefsCache.logger;
                return "putList:";
        }
    }
}
