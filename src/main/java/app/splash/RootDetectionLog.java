/*
 * Returns a fixed log line about root checking, flexible updates, a saved end time or cache
 * deletion, picked by kind. Kind 2 returns Unit instead of text.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import mu.KLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RootDetectionLog implements Function0 {
    public final int kind;

    public RootDetectionLog(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "detectRootAndEmulator: Checking...";
            case 1:
                int state = SplashActivity.SPLASH_STATE;
                return "handleFlexibleUpdate: no previously canceled flexible update";
            case 2:
                return Unit.INSTANCE;
            case 3:
                return "savedEndTime:";
            // Kinds above 3 and negative kinds all fall here and report the cache as deleted.
            default:
                return "deleteCache: Cache deleted.";
        }
    }
}
