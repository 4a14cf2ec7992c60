/*
 * Callback that takes a picked date string, writes it into the given input, and then asks the
 * BookingCreationFragment to reload facilities for that date.
 */
package app.booking;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Sets the picked text on the input and lets the fragment refresh its data
public final class TextSetAndRefreshListener implements Function1 {
    public final TextInputEditText input;
    public final BookingCreationFragment owner;

    public TextSetAndRefreshListener(TextInputEditText textInputEditText, BookingCreationFragment bookingCreationFragment) {
        this.input = textInputEditText;
        this.owner = bookingCreationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the callback receives anything other than a
        // String.
        String dateString = (String) obj;
        this.input.setText(dateString);
        // Called on every pick, even if the same date is chosen again.
        this.owner.fetchFacilitiesForDate();
        return Unit.INSTANCE;
    }
}
