/*
 * Hides the progress indicator and shows an error snackbar with the resource's message, each step
 * only when the owner has a host activity. Unlike ShowErrorAction2, it writes no log entries
 * first.
 */
package app.booking;

import app.di3.StringIds;
import app.splash.ContentActivity;
import com.jalletia.one.view.activity.MainActivity;
import kotlin.Unit;

public final class ShowErrorRetryAction implements kotlin.jvm.functions.Function0 {
    public final BookingCreationFragment owner;

    public final com.jalletia.common.model.Resource resource;

    public ShowErrorRetryAction(BookingCreationFragment bookingCreationFragment, com.jalletia.common.model.Resource resource) {
        this.owner = bookingCreationFragment;
        this.resource = resource;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        BookingCreationFragment owner = this.owner;
        ContentActivity contentActivity = owner.getMainActivity();
        if (contentActivity != null) {
            contentActivity.hideProgress();
        }
        MainActivity activity = owner.getMainActivity();
        if (activity != null) {
            // error_unknown and the resource message are both handed to showSnackbar, with the
            // message passed through as it is.
            ContentActivity.showSnackbar(activity, StringIds.error_unknown, this.resource.getMessage());
        }
        return Unit.INSTANCE;
    }
}
