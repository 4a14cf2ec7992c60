/*
 * Returns a value picked by type: 0 builds a default AlertDialogTypography, 1 returns a
 * fragment-swap string, 2 returns Unit, and any other type returns a tenant-linking string.
 */
package app.booking.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentLogMessage implements Function0 {
    public final int type;

    public FragmentLogMessage(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // A new typography object is built on each call; DetailStyle fills the last three
                // slots after the title and subtitle styles.
                return new AlertDialogTypography(
                        "default",
                        BookingComponents.TitleStyle,
                        BookingComponents.SubtitleStyle,
                        BookingComponents.DetailStyle,
                        BookingComponents.DetailStyle,
                        BookingComponents.DetailStyle
                );
            case 1:
                return "swapFragment: adding new fragment";
            case 2:
                return Unit.INSTANCE;
            default:
                return "linkTenant: Linking tenant...";
        }
    }

}
