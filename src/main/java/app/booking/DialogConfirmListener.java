package app.booking;

import android.content.DialogInterface;

import com.jalletia.one.view.activity.MainActivity;

import app.qr.logging.ErrorMessageLogger;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final BookingCancellationFragment fragment;

    public DialogConfirmListener(BookingCancellationFragment bookingCancellationFragment) {
        this.fragment = bookingCancellationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is not checked, so any button logs through pendingActions and then
        // goes back to the bookings tab (BookingListFragment) when a host activity exists.
        BookingCancellationFragment bookingCancellationFragment = this.fragment;
        ErrorMessageLogger errorMessageLogger = new ErrorMessageLogger(3);
        bookingCancellationFragment.getPendingActions().debug(errorMessageLogger);
        MainActivity mainActivity = bookingCancellationFragment.getMainActivity();
        if (mainActivity != null) {
            mainActivity.openScreen(BookingListFragment.class);
        }
    }
}
