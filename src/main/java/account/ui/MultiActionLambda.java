/*
 * Runs either an action or a log-message builder chosen by kind, casting the stored value to the
 * type that kind expects.
 */
package account.ui;

import com.jalletia.one.view.activity.MainActivity;

import java.util.Date;

import app.booking.BookingInstanceListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiActionLambda implements Function0 {
    public final int kind;
    public final Object value;

    public MultiActionLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Object value = this.value;
        switch (this.kind) {
            // Kind 0 expects a MainActivity and opens a screen with a null argument.
            case 0: {
                MainActivity activity = (MainActivity) value;
                activity.openScreen(null);
                return Unit.INSTANCE;
            }
            case 1: {
                BookingInstanceListFragment fragment = (BookingInstanceListFragment) value;
                // Kind 1 yields text with the selection size and contents; for example, two
                // selected bookings give "selectedInstances (2) = " followed by the collection's
                // string form.
                return "onItemClicked: selectedInstances (" + fragment.selectedBookings.size() + ") = " + fragment.selectedBookings;
            }
            // Any other kind expects a Date.
            default:
                return "validateInputs: fromMinTime = " + (Date) value;
        }
    }
}
