/*
 * Builds an updateUi message on demand from one captured boolean: type 0 labels it isEnabled and
 * any other type labels it isOffline, e.g. false with type 1 gives "updateUi: isOffline = false".
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class EnabledOfflineUiLog implements Function0 {
    public final int type;
    public final boolean isEnabled;

    public EnabledOfflineUiLog(boolean z, int i) {
        this.type = i;
        this.isEnabled = z;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "updateUi: isEnabled = " + this.isEnabled;
            default:
                return "updateUi: isOffline = " + this.isEnabled;
        }
    }
}
