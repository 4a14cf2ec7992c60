/*
 * Picks a log value from the stored integer only when invoke is called, so nothing is built unless
 * a caller asks for it.
 */
package galderix.booking.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckInSetupLog implements Function0 {
    public final int clio4LocationPickerFragment;
    public CheckInSetupLog(int clio4LocationPickerFragment) {
        this.clio4LocationPickerFragment = clio4LocationPickerFragment;
    }
    @Override
    public final Object invoke() {
        int variant = this.clio4LocationPickerFragment;
        // Variants 0 and 1 both return Unit.INSTANCE rather than text; 2 returns the
        // security-settings failure message, and every other value, negatives included, returns
        // the flow-started message.
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    return "setupCheckInButton: Flow started.";
                } else {
                    return "Failed to launch security settings screen.";
                }
            } else {
                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }
}
