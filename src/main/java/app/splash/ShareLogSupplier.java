/*
 * Returns a fixed value chosen by kind: a share-sheet failure message, a message about keys now
 * being in the SDK, or Unit for kinds 2 and above.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareLogSupplier implements Function0 {
    public final int kind;

    public ShareLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int margin = ContentActivity.marginPx;
                return "shareText: Failed to open share sheet.";
            case 1:
                return ">>>>HID Keys are in SDK now";
            default:
                return Unit.INSTANCE;
        }
    }
}
