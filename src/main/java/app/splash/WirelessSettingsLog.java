/*
 * Returns the wireless-settings failure text for kind 0 and the mobile key exception text for kind
 * 1. Any other kind returns Unit, so only kinds 0 and 1 yield strings.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WirelessSettingsLog implements Function0 {
    public final int kind;

    public WirelessSettingsLog(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = ContentActivity.CONTENT_STATE;
                return "Failed to launch wireless settings screen.";
            case 1:
                return ">>>>HID .handleLorvoTorTransactionFailed(). Mobile key exception while SEOS_UPDATING";
            default:
                return Unit.INSTANCE;
        }
    }
}
