/*
 * Reports a Resource error on the booking-cancellation screen: it first hides the host activity's
 * progress indicator, then shows a snackbar built from the error_unknown string and the resource's
 * message. Each step checks for a host activity on its own and is skipped when there is none.
 */
package app.booking;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.di3.StringIds;
import app.splash.ContentActivity;

public final class ResourceAction implements Function0 {

    public final BookingCancellationFragment fragment;
    public final Resource resource;

    public ResourceAction(BookingCancellationFragment fragment, Resource resource) {
        this.fragment = fragment;
        this.resource = resource;
    }

    @Override
    public final Object invoke() {
        BookingCancellationFragment fragment = this.fragment;
        ContentActivity contentActivity = fragment.getMainActivity();
        if (contentActivity != null) {
            contentActivity.hideProgress();
        }
        MainActivity hostActivity = fragment.getMainActivity();
        if (hostActivity != null) {
            ContentActivity.showSnackbar(hostActivity, StringIds.error_unknown, this.resource.getMessage());
        }
        // Unit is returned because this is a Kotlin function type whose callers expect a value
        // even when none is produced.
        return Unit.INSTANCE;
    }
}
