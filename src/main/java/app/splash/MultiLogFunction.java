/*
 * Dispatches on an integer selector over one stored object. Selectors 0, 1, 2 and the default
 * build log lines from a resource message, an account-deletion buffer value, a booking selection
 * list and an adapter's selection range. Selector 3 asks a recurring-events fragment's
 * MainActivity to open a screen. Log branches return a String and the navigation branch returns
 * Unit.
 */
package app.splash;

import account.ui.AccountFragment;
import app.adapters.TimeSlotAdapter2;
import app.booking.BookingInstanceListFragment;
import app.event.cancellation.RecurringEventsFragment;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiLogFunction implements Function0 {
    public final int value;
    /**
     * Its runtime type is tied to the selector: Resource, AccountFragment,
     * BookingInstanceListFragment, RecurringEventsFragment, or TimeSlotAdapter2 for any other
     * value.
     */
    public final Object together;

    public MultiLogFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.together;
        switch (this.value) {
            case 0:
                int m = MainActivity.DEFAULT_STATE;
                return "setAccount: Failed to fetch initialization data. " + ((Resource) obj).getMessage();
            case 1:
                return "checkAccountDeletionInfo: accountDeletionBuffer = "
                        + ((AccountFragment) obj).selectedIndex.getIntValue();
            case 2:
                ArrayList selectedInstances = ((BookingInstanceListFragment) obj).selectedBookings;
                // The count is printed before the list; with two selected bookings the line starts
                // "onResume: selectedInstances (2) = ".
                return "onResume: selectedInstances (" + selectedInstances.size() + ") = " + selectedInstances;
            case 3:
                MainActivity mainActivity = ((RecurringEventsFragment) obj).getMainActivity();
                // Without a MainActivity the branch does nothing but return Unit.
                if (mainActivity != null) {
                    int margin = ContentActivity.marginPx;
                    mainActivity.openScreen(null);
                }
                return Unit.INSTANCE;
            default:
                TimeSlotAdapter2 adapter = (TimeSlotAdapter2) obj;
                // The previous selection is printed first, then the current one.
                Object range = adapter.getPreviousSelectedItem();
                Object rangeEnd = adapter.getSelectedItem();
                return "setSelection: range = " + range + " to " + rangeEnd;
        }
    }
}
