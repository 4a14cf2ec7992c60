/*
 * Returns a fixed value chosen by kind: kind 0 reports a launch from a notification, kind 1
 * returns Unit, and any other kind reports that the refresh timer flow started.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntentLogSupplier implements Function0 {
    public final int kind;

    public IntentLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int tag3;
        switch (this.kind) {
            case 0:
                tag3 = MainActivity.DEFAULT_STATE;
                return "onNewIntent: Launched from notification.";
            // Kind 1 produces Unit.INSTANCE rather than text.
            case 1:
                return Unit.INSTANCE;
            default:
                return "startRefreshTimer: Flow started.";
        }
    }
}
