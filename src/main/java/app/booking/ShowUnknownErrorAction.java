/*
 * Error handler for a failed Resource in BookingDetailsFragment. When invoked, it stops the host's
 * progress indicator, then shows a snackbar with the unknown-error string and the resource's
 * message.
 */
package app.booking;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import app.di3.Resources2.StringIds;
import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Action used to show the unknown error and hide progress
public final class ShowUnknownErrorAction implements Function0 {
    public final BookingDetailsFragment fragment;
    public final Resource resource;

    public ShowUnknownErrorAction(BookingDetailsFragment bookingDetailsFragment, Resource resource) {
        this.fragment = bookingDetailsFragment;
        this.resource = resource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BookingDetailsFragment bookingDetailsFragment = this.fragment;
        // getMainActivity is read again for each step; each null check skips only its own step, so
        // a detached fragment doesn't throw.
        ContentActivity mainActivity = bookingDetailsFragment.getMainActivity();
        if (mainActivity != null) {
            mainActivity.hideProgress();
        }
        MainActivity mainActivity2 = bookingDetailsFragment.getMainActivity();
        if (mainActivity2 != null) {
            ContentActivity.showSnackbar(mainActivity2, StringIds.error_unknown, this.resource.getMessage());
        }
        // Returns Unit because Function0 must return a value; callers use this only for its side
        // effects.
        return Unit.INSTANCE;
    }
}
